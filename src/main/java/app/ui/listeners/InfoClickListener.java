package app.ui.listeners;

import android.view.View;

import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.view.LCVIPInfoView;

import app.ui.handler.MultiCallback;
import app.ui.handler.ResultCallback;

/**
 * Type 0 (mask) and 1 (close button) close the form, 2 picks the boy, and any other type opens
 * the date picker at the form's timestamp; a chosen date goes to MultiCallback, which writes it
 * back into the form.
 */
public final class InfoClickListener implements View.OnClickListener {
    public final LCVIPInfoView infoView;
    public final int type;

    public InfoClickListener(LCVIPInfoView infoView, int type) {
        this.infoView = infoView;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        LCVIPInfoView infoView = this.infoView;
        switch (type) {
            case 0:
            case 1:
                infoView.toggle();
                break;
            case 2:
                infoView.selectMale();
                break;
            default:
                new CardDatePickerDialog.Builder(infoView.getContext())
                        .showBackNow(false)
                        .showFocusDateInfo(false)
                        .setWrapSelectorWheel(false)
                        .setDefaultTime(infoView.timestamp)
                        .setBackGroundModel(2)
                        .setThemeColor(infoView.getContext().getColor(R.color.c_171717))
                        .setOnCancel(infoView.getContext().getString(R.string.text_44), new ResultCallback(1))
                        .setOnChoose(infoView.getContext().getString(R.string.text_45), new MultiCallback(1, infoView))
                        .build()
                        .show();
                break;
        }
    }
}

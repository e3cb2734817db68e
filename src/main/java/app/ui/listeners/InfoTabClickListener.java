package app.ui.listeners;

import android.view.View;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.view.LCVIPInfoView;

import java.util.HashMap;

import app.auth.AppUtils;

/**
 * Type 0 (a tap on the form's panel) only hides the keyboard, 2 picks the girl, and 1 confirms:
 * with a surname entered, the callback gets "surname", "gender" (an Integer) and "date", and the
 * form closes; without one a toast asks for it.
 */
public final class InfoTabClickListener implements View.OnClickListener {
    public final LCVIPInfoView infoView;
    public final int type;

    public InfoTabClickListener(LCVIPInfoView infoView, int type) {
        this.infoView = infoView;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        LCVIPInfoView infoView = this.infoView;
        switch (type) {
            case 0:
                AppUtils.hideKeyboard(infoView.getContext(), infoView.surnameField);
                break;
            case 1: {
                String surname = infoView.surnameField.getText().toString().trim();
                if (surname.length() == 0) {
                    AppUtils.showToast(infoView.getContext(), infoView.getContext().getString(R.string.lcv_surname_empty));
                    break;
                }
                if (infoView.clickCallback != null) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("surname", surname);
                    map.put("gender", infoView.gender);
                    map.put("date", infoView.date);
                    infoView.clickCallback.onAction(map);
                }
                infoView.toggle();
                break;
            }
            default:
                infoView.selectFemale();
                break;
        }
    }
}

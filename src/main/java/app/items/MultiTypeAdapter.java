package app.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.R;

import app.auth.AppState;
import app.auth.AppUtils;
import app.auth.LoginManager;
import app.callback.ActionCallback;
import app.ui.handler.ProfileHandler;

import app.model.CategoryItem;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;

import java.util.List;

/**
 * Position 0 is the user header and position 1 a row of two buttons. Every later position is an
 * icon-and-title row. Clicks are reported to listener as string maps.
 */
public final class MultiTypeAdapter extends BaseListAdapter {
	/**
	 * May be null. Every click class checks it and drops the click when it is absent.
	 */
	public final ActionCallback listener;

	public MultiTypeAdapter(Context context, ProfileHandler.ItemActionListener itemActionListener) {
		super(context);
		this.listener = itemActionListener;
	}

	@Override
	public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
		View itemView = null;
		LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
		if (i == 0) {
			itemView = from.inflate(R.layout.item_lc_fragment4_1, recyclerView, false);
			return new VipHolder(itemView);
		} else if (i == 1) {
			itemView = from.inflate(R.layout.item_lc_fragment4_2, recyclerView, false);
			return new ButtonHolder(itemView);
		} else {
			itemView = from.inflate(R.layout.item_lc_fragment4_3, recyclerView, false);
			return new ImageTitleHolder(itemView);
		}
	}

	/**
	 * Type equals position, so each position has its own type and view pool. Positions 0 and 1
	 * therefore always get VipHolder and ButtonHolder.
	 */
	@Override
	public final int getItemViewType(int i) {
		return i;
	}

	@Override
	public final void bindViewHolder(BaseViewHolder itemViewHolder, Object obj, int i) {
		CategoryItem item = (CategoryItem) obj;
		Context context = this.context;
		if (itemViewHolder instanceof VipHolder) {
			VipHolder vh = (VipHolder) itemViewHolder;
			LinearLayout linearLayout = vh.contentView;
			// The cast assumes the content view's parent is a ConstraintLayout. The top margin
			// pushes the header below the status bar.
			ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) linearLayout.getLayoutParams();
			layoutParams.topMargin = AppUtils.getStatusBarHeight(context);
			linearLayout.setLayoutParams(layoutParams);
			vh.nameText.setText(LoginManager.getInstance().userInfo.nickname);
			// loginType 512 shows the VIP code; any other type hides the number row.
			if (LoginManager.getInstance().userInfo.loginType == 512) {
				vh.numberText.setText(LoginManager.getInstance().userInfo.getVipCode());
				vh.numberText.setVisibility(View.VISIBLE);
			} else {
				vh.numberText.setVisibility(View.GONE);
			}

			// Listeners are recreated on every bind and replace those from an earlier bind.
			vh.moreButton.setOnClickListener(new ActionClickListener(this, itemViewHolder));
			vh.vipButton1.setOnClickListener(new ActionOneClickListener(this));
			vh.vipButton2.setOnClickListener(new ActionOneTapListener(this));

			// With no allowed entries (null or empty), the first VIP button is shown. With at
			// least one entry, the second button replaces it.
			if (AppState.getInstance().allowedEntries == null || AppState.getInstance().allowedEntries.length <= 0) {
				vh.vipButton1.setVisibility(View.VISIBLE);
				vh.vipButton2.setVisibility(View.GONE);

			} else {
				vh.vipButton1.setVisibility(View.GONE);
				vh.vipButton2.setVisibility(View.VISIBLE);

			}
		} else if (itemViewHolder instanceof ButtonHolder) {
			ButtonHolder vh = (ButtonHolder) itemViewHolder;
			vh.leftButton.setOnClickListener(new ActionTwoClickListener(this));
			vh.rightButton.setOnClickListener(new TypeReportClick(this));
		} else {
			ImageTitleHolder vh = (ImageTitleHolder) itemViewHolder;
			// item must be non-null here; header and button rows never read it.
			vh.image.setImageDrawable(item.icon);
			vh.title.setText(item.title);
			int resId = 1;
			if (i == 0) {
				resId = 1;
			} else if (i == 1) {
				resId = 6;
			}

			ViewGroup.LayoutParams layoutParams = vh.line.getLayoutParams();
			LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) layoutParams;
			p.height = AppUtils.dpToPx(context, resId);

		}

		// Every row gets the item click, but ActionThreeItemClick reports only ImageTitleHolder
		// rows. The position is captured now, at bind time.
		itemViewHolder.itemView.setOnClickListener(new ActionThreeItemClick(this, itemViewHolder, i));


	}

	@Override
	public final int getItemCount() {
		List list = this.items;
		return list == null ? 0 : list.size();
	}

	public static final class ButtonHolder extends BaseViewHolder {
		public final LinearLayout leftButton;
		public final LinearLayout rightButton;

		public ButtonHolder(View view) {
			super(view);
			this.leftButton = view.findViewById(R.id.lc_btn1);
			this.rightButton = view.findViewById(R.id.lc_btn3);
		}
	}

	public static final class ImageTitleHolder extends BaseViewHolder {
		public final ImageView image;
		public final View line;
		public final TextView title;

		public ImageTitleHolder(View view) {
			super(view);
			this.image = view.findViewById(R.id.lc_lv);
			this.title = view.findViewById(R.id.lc_title_tv);
			this.line = view.findViewById(R.id.lc_line);
		}
	}

	public static final class VipHolder extends BaseViewHolder {
		public final LinearLayout contentView;
		public final ImageButton moreButton;
		public final TextView nameText;
		public final TextView numberText;
		public final LinearLayout vipButton1;
		public final LinearLayout vipButton2;

		public VipHolder(View view) {
			super(view);
			this.contentView = view.findViewById(R.id.lc_content_view);
			this.moreButton = view.findViewById(R.id.lc_more_btn);

			view.findViewById(R.id.lc_avatar_iv);
			this.nameText = view.findViewById(R.id.lc_name_tv);
			this.numberText = view.findViewById(R.id.lc_number_tv);
			this.vipButton1 = view.findViewById(R.id.lc_vip_btn1);
			this.vipButton2 = view.findViewById(R.id.lc_vip_btn2);

			view.findViewById(R.id.lc_vip2_view);
		}
	}
}

/*
 * Adapter for a profile screen with three kinds of row, chosen by position because getItemViewType
 * returns the position: 0 is the VIP header, 1 is the button row, and 2 and above are
 * icon-and-title rows. Binding reads the current user from LoginManager and the allowed entries
 * from AppState. It also attaches click listeners, which read the listener field at click time and
 * report actions to it as string maps; while that field is null they send nothing.
 */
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

public final class MultiTypeAdapter extends BaseListAdapter {
	/**
	 * Shared by every click listener in this adapter. It is set once from the ItemActionListener,
	 * which must therefore be an ActionCallback.
	 */
	public final ActionCallback listener;

	public MultiTypeAdapter(Context context, ProfileHandler.ItemActionListener itemActionListener) {
		super(context);
		this.listener = itemActionListener;
	}

	@Override
	public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
		View itemView = null;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		if (viewType == 0) {
			itemView = inflater.inflate(R.layout.item_lc_fragment4_1, parent, false);
			return new VipHolder(itemView);
		} else if (viewType == 1) {
			itemView = inflater.inflate(R.layout.item_lc_fragment4_2, parent, false);
			return new ButtonHolder(itemView);
		} else {
			itemView = inflater.inflate(R.layout.item_lc_fragment4_3, parent, false);
			return new ImageTitleHolder(itemView);
		}
	}

	@Override
	public final int getItemViewType(int position) {
		// Position 5 becomes type 5 and falls to the ImageTitleHolder branch of
		// onCreateViewHolder, so each row index keeps its own holder pool.
		return position;
	}

	@Override
	public final void bindViewHolder(BaseViewHolder holder, Object data, int position) {
		CategoryItem item = (CategoryItem) data;
		Context context = this.context;
		if (holder instanceof VipHolder) {
			VipHolder vh = (VipHolder) holder;
			LinearLayout linearLayout = vh.contentView;
			// The content view's parent must be a ConstraintLayout, or this cast throws. The top
			// margin is set to the status bar height so that the header sits below the status bar.
			ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) linearLayout.getLayoutParams();
			layoutParams.topMargin = AppUtils.getStatusBarHeight(context);
			linearLayout.setLayoutParams(layoutParams);
			// LoginManager's userInfo must be non-null when row 0 binds.
			vh.nameText.setText(LoginManager.getInstance().userInfo.nickname);
			// loginType 512 shows the VIP code; any other type hides the number row.
			if (LoginManager.getInstance().userInfo.loginType == 512) {
				vh.numberText.setText(LoginManager.getInstance().userInfo.getVipCode());
				vh.numberText.setVisibility(View.VISIBLE);
			} else {
				vh.numberText.setVisibility(View.GONE);
			}

			// Each bind creates new listener objects, replacing the ones set on this holder by its
			// previous bind.
			vh.settingsButton.setOnClickListener(new SettingsButtonClickListener(this, holder));
			vh.openVipButton.setOnClickListener(new OpenVipClickListener(this));
			vh.viewVipButton.setOnClickListener(new ViewVipClickListener(this));

			// A null or empty allowedEntries array shows the open button; one or more entries
			// shows the view button instead.
			if (AppState.getInstance().allowedEntries == null || AppState.getInstance().allowedEntries.length <= 0) {
				vh.openVipButton.setVisibility(View.VISIBLE);
				vh.viewVipButton.setVisibility(View.GONE);

			} else {
				vh.openVipButton.setVisibility(View.GONE);
				vh.viewVipButton.setVisibility(View.VISIBLE);

			}
		} else if (holder instanceof ButtonHolder) {
			ButtonHolder vh = (ButtonHolder) holder;
			vh.ordersButton.setOnClickListener(new OrdersClickListener(this));
			vh.collectedButton.setOnClickListener(new CollectedNamesClickListener(this));
		} else {
			ImageTitleHolder vh = (ImageTitleHolder) holder;
			// data is only read here, so image rows need a non-null CategoryItem, while rows 0 and
			// 1 ignore it.
			vh.image.setImageDrawable(item.icon);
			vh.title.setText(item.title);
			int lineHeightDp = 1;
			if (position == 0) {
				lineHeightDp = 1;
			} else if (position == 1) {
				lineHeightDp = 6;
			}

			ViewGroup.LayoutParams layoutParams = vh.line.getLayoutParams();
			LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) layoutParams;
			// The height is the dp value converted to pixels by AppUtils.dpToPx and written into
			// the line's existing params. The cast above requires the line's parent to be a
			// LinearLayout.
			lineParams.height = AppUtils.dpToPx(context, lineHeightDp);

		}

		// Every row gets the item click, but MenuRowClickListener reports only ImageTitleHolder
		// rows. The position is captured now, at bind time.
		holder.itemView.setOnClickListener(new MenuRowClickListener(this, holder, position));


	}

	@Override
	public final int getItemCount() {
		List list = this.items;
		// A null list gives zero rows.
		return list == null ? 0 : list.size();
	}

	public static final class ButtonHolder extends BaseViewHolder {
		public final LinearLayout ordersButton;
		public final LinearLayout collectedButton;

		public ButtonHolder(View view) {
			super(view);
			// Only lc_btn1 and lc_btn3 are looked up; each gets its click listener in
			// bindViewHolder.
			this.ordersButton = view.findViewById(R.id.lc_btn1);
			this.collectedButton = view.findViewById(R.id.lc_btn3);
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
		public final ImageButton settingsButton;
		public final TextView nameText;
		public final TextView numberText;
		public final LinearLayout openVipButton;
		public final LinearLayout viewVipButton;

		public VipHolder(View view) {
			super(view);
			this.contentView = view.findViewById(R.id.lc_content_view);
			this.settingsButton = view.findViewById(R.id.lc_more_btn);

			this.nameText = view.findViewById(R.id.lc_name_tv);
			this.numberText = view.findViewById(R.id.lc_number_tv);
			this.openVipButton = view.findViewById(R.id.lc_vip_btn1);
			this.viewVipButton = view.findViewById(R.id.lc_vip_btn2);
		}
	}
}

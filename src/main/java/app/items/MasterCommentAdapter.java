/*
 * Binds comment entries into a RecyclerView. Each bind loads the avatar URL through Glide with a
 * local placeholder drawable, then fills in the nickname, the createdAt value formatted by
 * AppUtils.formatDate, and the comment text. The row count comes from the inherited items list.
 */
package app.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.R;

import app.auth.AppUtils;

import app.model.MasterInfo;

import app.util.DrawableUtils;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;

import java.util.List;

/**
 * One layout for every row. Each row shows one MasterInfo.CommentItem: avatar, name, formatted
 * date and text.
 */
public final class MasterCommentAdapter extends BaseListAdapter {

	public MasterCommentAdapter(Context context) {
		super(context);
	}

	@Override
	public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
		// viewType is ignored here, so every row uses the comment layout.
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lc_master_comment, parent, false);
		return new CommentHolder(itemView);
	}

	@Override
	public final void bindViewHolder(BaseViewHolder holder, Object data, final int position) {
		// There is no null check, so data must be a non-null MasterInfo.CommentItem; otherwise the
		// cast or the field reads throw.
		MasterInfo.CommentItem commentItem = (MasterInfo.CommentItem) data;
		Context context = this.context;
		// ds_t shows while the avatar loads, so a recycled row does not keep showing the previous
		// avatar in the meantime.
		final Drawable drawable = DrawableUtils.getDrawable(context, R.drawable.ds_t);
		com.bumptech.glide.Glide.with(context).load(commentItem.icon).placeholder(drawable).into(((CommentHolder) holder).avatar);
		((CommentHolder) holder).name.setText(commentItem.nickname);
		((CommentHolder) holder).date.setText(AppUtils.formatDate(commentItem.createdAt));
		((CommentHolder) holder).text.setText(commentItem.content);
	}

	@Override
	public final int getItemCount() {
		List list = this.items;
		// A null list counts as zero rows.
		return list == null ? 0 : list.size();
	}

	public static final class CommentHolder extends BaseViewHolder {
		public final ImageView avatar;
		public final TextView date;
		public final TextView name;
		public final TextView text;

		public CommentHolder(View view) {
			super(view);
			this.avatar = view.findViewById(R.id.lc_avatar_iv);
			this.name = view.findViewById(R.id.lc_name_tv);
			this.date = view.findViewById(R.id.lc_date_tv);
			this.text = view.findViewById(R.id.lc_text_tv);
		}
	}
}

/*
 * Renders first-level comments on a book's detail page as RecyclerView rows: avatar, nickname,
 * content text, like count and a reply expander. Avatar taps are handled here by starting an
 * activity, while row, expander and like icon taps are passed by index to the
 * BookDetailCommentListnear the caller registers, which does the follow-up work. Row state is read
 * straight from the list passed in, so after changing a comment the caller must notify the adapter
 * to redraw it.
 */
package com.lannevan.soft.lfd.adapter.read;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.user.AuthorDetailsActivity;
import com.lannevan.soft.lfd.activity.user.UserActivity;
import com.lannevan.soft.lfd.utils.ExpressionFormatStringUtil;
import com.lannevan.soft.lfd.utils.ImageLoaderUtil;
import com.lannevan.soft.lfd.utils.SmileyParserUtil;
import com.lannevan.soft.lfd.utils.StringUtils;
import com.ixlevan.utils.library.bean.FirstLevelBean;
import com.ixlevan.utils.library.util.SPUtil;

import java.util.List;

/**
 * desc   :书籍详情评论
 */
public class BookDetailCommentAdapter extends RecyclerView.Adapter<BookDetailCommentAdapter.ViewHolder> {

    private Context context;
    private List<FirstLevelBean.DataBean> commentBeanList;
    private BookDetailCommentListnear bookDetailCommentListnear;
    private SmileyParserUtil smileyParser;

    public BookDetailCommentAdapter(Context context, List<FirstLevelBean.DataBean> commentBeanList) {
        this.context = context;
        this.commentBeanList = commentBeanList;
        // Initializes the smiley parser with this context, then keeps its shared instance for
        // building each row's content text.
        SmileyParserUtil.init(context);
        smileyParser = SmileyParserUtil.getInstance();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bookdetai_comment_layout, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {

        final FirstLevelBean.DataBean dataBean = commentBeanList.get(i);

        // The expander appears only when replyCount is at least one; with zero replies it is GONE
        // and takes no space.
        viewHolder.tvMore.setVisibility(dataBean.getReplyCount() > 0 ? View.VISIBLE : View.GONE);
        viewHolder.tvName.setText(dataBean.getNickname());
        ImageLoaderUtil.getInstance().loadCircleImage(context, StringUtils.getImageUrl(dataBean.getUserImg()), viewHolder.imgHead);
        // A zero like count shows an empty label rather than 0; positive counts are formatted by
        // StringUtils.toNumber.
        viewHolder.tvNum.setText(dataBean.getThumbCount() > 0 ? StringUtils.toNumber(dataBean.getThumbCount()) : "");
        // Text colour here and the icon below both follow isThumbComment: red-coded text with the
        // checked icon when true, grey-coded text with the unchecked icon when false.
        viewHolder.tvNum.setTextColor(dataBean.isThumbComment() ? context.getResources().getColor(R.color.color_FE404D) : context.getResources().getColor(R.color.color_A3A3A3));
        viewHolder.imgPraise.setImageResource(dataBean.isThumbComment() ? R.mipmap.icon_like_checked : R.mipmap.icon_like_unchecked);
        // Content first goes through getEmoji, then addSmileySpansReSize is applied with size
        // arguments 20 and 20 to build the text set on tvContent.
        String str = ExpressionFormatStringUtil.getEmoji(context, dataBean.getContent());
        viewHolder.tvContent.setText(smileyParser.addSmileySpansReSize(str, 20, 20));
        // A replyCount of 3 gives the label 一 展开3条回复.
        viewHolder.tvMore.setText("一 展开" + dataBean.getReplyCount() + "条回复");

        viewHolder.imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Compares the stored user id string with the commenter id. Someone else's avatar
                // opens their author page, and one's own avatar opens the user page with isComment
                // set to 1.
                if (!SPUtil.getInstance(context).getString("USER_ID").equals(String.valueOf(dataBean.getUserId()))) {
                    Intent intent = new Intent(context, AuthorDetailsActivity.class);
                    intent.putExtra("id", dataBean.getUserId());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, UserActivity.class);
                    intent.putExtra("isComment", 1);
                    context.startActivity(intent);
                }

            }
        });

        // A tap on the row and a tap on the expander both call onClickMore with the same index, so
        // the listener cannot tell them apart.
        viewHolder.comment_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookDetailCommentListnear.onClickMore(i);
            }
        });

        viewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookDetailCommentListnear.onClickMore(i);
            }
        });

        viewHolder.imgPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like icon view is passed along so the listener can change its image without
                // waiting for a rebind.
                bookDetailCommentListnear.onClickParise(i, viewHolder.imgPraise);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids follow row positions rather than particular
        // comments.
        return position;
    }

    @Override
    public int getItemCount() {
        return commentBeanList.size();
    }

    // 自定义的Item监听
    public interface BookDetailCommentListnear {
        /**
         * Receives the bound index and that row's like icon view.
         */
        void onClickParise(int position, ImageView imgPraise);

        void onClickMore(int position);
    }

    /**
     * Sets the comment listener that every click handler in this adapter calls.
     */
    public void setBookDetailCommentListnear(BookDetailCommentListnear bookDetailCommentListnear) {
        this.bookDetailCommentListnear = bookDetailCommentListnear;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.img_praise)
        ImageView imgPraise;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_more)
        TextView tvMore;
        /**
         * Bound to the comment_lin id even though the field is named comment_relative.
         */
        @BindView(R.id.comment_lin)
        RelativeLayout comment_relative;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills every annotated field from itemView, so onBindViewHolder can use them on any
            // holder this adapter creates.
            ButterKnife.bind(this, itemView);
        }
    }
}

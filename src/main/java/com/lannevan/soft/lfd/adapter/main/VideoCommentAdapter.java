/*
 * Binds a flat list of mixed rows for a video's comment section: top-level comments, replies,
 * "more" rows and an empty placeholder. convert reads each entity's item type and casts the entity
 * to the bean class for that type before calling the matching bind method, so an entity's
 * getItemType must agree with its class. Like icons, comment and reply rows and "more" rows are
 * registered as child-click views and tagged with their item type, so the adapter's child-click
 * listener handles those taps. Avatar taps and the clickable reply name are handled here.
 */
package com.lannevan.soft.lfd.adapter.main;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lannevan.soft.lfd.MyApplication;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.user.AuthorDetailsActivity;
import com.lannevan.soft.lfd.activity.user.UserActivity;
import com.lannevan.soft.lfd.utils.ExpressionFormatStringUtil;
import com.lannevan.soft.lfd.utils.ImageLoaderUtil;
import com.lannevan.soft.lfd.utils.SmileyParserUtil;
import com.lannevan.soft.lfd.utils.StringUtils;
import com.lannevan.soft.lfd.view.read.TextMovementMethods;
import com.ixlevan.utils.library.bean.Comment;
import com.ixlevan.utils.library.bean.CommentMoreBean;
import com.ixlevan.utils.library.bean.Reply;
import com.ixlevan.utils.library.util.SPUtil;
import com.ixlevan.utils.library.util.ToastUtil;
import com.ixlevan.utils.library.util.Util;

import java.util.List;

/**
 * 评论
 */

public class VideoCommentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Used for resources, image loading, preferences and starting activities from avatar taps, and
     * held for the adapter's lifetime.
     */
    private Context context;

    /**
     * The base adapter reads each entry's item type to pick one of the four layouts registered
     * below.
     */
    public VideoCommentAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        this.context = context;

        // item types: 1 comment, 2 reply, 3 "more" row, 4 empty placeholder
        addItemType(1, R.layout.item_comment);
        addItemType(2, R.layout.item_comment_child);
        addItemType(3, R.layout.item_comment_new_more);
        addItemType(4, R.layout.item_comment_empty);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // Item types outside 1 to 4 bind nothing, and each case casts without a check, so a type
        // paired with the wrong class throws ClassCastException.
        switch (item.getItemType()) {
            case 1: {
                bindCommentParent(helper, (Comment) item);
                break;
            }
            case 2: {
                bindCommentChild(helper, (Reply) item);
                break;
            }
            case 3: {
                bindCommonMore(helper, (CommentMoreBean) item);
                break;
            }
            case 4: {
                bindEmpty(helper, item);
                break;
            }
        }
    }

    /**
     * Fills a top-level comment row with the avatar, like state and count, name, and content with
     * emoji and smiley images, followed by the creation time.
     */
    private void bindCommentParent(BaseViewHolder helper, final Comment item) {
        SmileyParserUtil.init(context);
        SmileyParserUtil mParser = SmileyParserUtil.getInstance();
        RelativeLayout comment_rel = helper.getView(R.id.comment_rel);
        ImageView headImage = helper.getView(R.id.img_head);
        ImageView img_praise = helper.getView(R.id.img_praise);
        TextView tv_like_count = helper.getView(R.id.tv_num);
        TextView tv_content = helper.getView(R.id.tv_content);
        // These two views in the comment layout are hidden on every bind, whatever the comment
        // holds.
        helper.getView(R.id.tv_more).setVisibility(View.GONE);
        helper.getView(R.id.scroll_view).setVisibility(View.GONE);
        ImageLoaderUtil.getInstance().loadCircleImage(context, StringUtils.getImageUrl(item.getUserImg()), headImage);

        // Any listener left on the like icon is cleared before it is registered as a child-click
        // view. The tag carries the item type (1 here), so the child-click handler can read which
        // kind of row's like was tapped.
        img_praise.setOnClickListener(null);
        img_praise.setTag(item.getItemType());
        img_praise.setImageResource(item.isThumbComment() ? R.mipmap.icon_like_checked : R.mipmap.icon_like_unchecked);
        helper.addOnClickListener(R.id.img_praise);

        comment_rel.setTag(item.getItemType());
        helper.addOnClickListener(R.id.comment_rel);
        // Liked comments show the count in the red tone and others in grey. A count of 0 hides the
        // text with INVISIBLE, which keeps its space in the row.
        tv_like_count.setTextColor(item.isThumbComment() ? context.getResources().getColor(R.color.color_FE404D)
                : context.getResources().getColor(R.color.color_A3A3A3));
        tv_like_count.setText(StringUtils.toNumber(item.getThumbCount()));
        tv_like_count.setVisibility(item.getThumbCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getNickname()) ? " " : item.getNickname());
        // Empty or null content becomes a single space before emoji conversion, so the time span
        // below is still appended after some text.
        String content = item.getContent();
        if (TextUtils.isEmpty(item.getContent())) {
            content = " ";
        }
        content = ExpressionFormatStringUtil.getEmoji(MyApplication.getContext(), content);
        // Smiley images are scaled to 20 by 20. The creation time is then appended as a separately
        // styled span after a two-space gap.
        tv_content.setText(mParser.addSmileySpansReSize(content, 20, 20));
        tv_content.append(Util.getSpanString(MyApplication.getContext(), "  ", item.getCreatetimestr(), R.style.text1, R.style.text4));
        // If the commenter's id differs from the USER_ID stored in preferences, the tap opens
        // AuthorDetailsActivity with that id; if it matches, the tap opens UserActivity with
        // isComment set to 1.
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SPUtil.getInstance(context).getString("USER_ID").equals(String.valueOf(item.getUserId()))) {
                    Intent intent = new Intent(context, AuthorDetailsActivity.class);
                    intent.putExtra("id", item.getUserId());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, UserActivity.class);
                    intent.putExtra("isComment", 1);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Fills a reply row the same way as a comment row. The difference is that a non-empty
     * BeNickName puts a reply prefix with a clickable name before the content and switches the
     * text to TextMovementMethods.
     */
    private void bindCommentChild(BaseViewHolder helper, final Reply item) {
        SmileyParserUtil.init(context);
        SmileyParserUtil mParser = SmileyParserUtil.getInstance();
        LinearLayout reply_lin = helper.getView(R.id.reply_lin);
        ImageView headImage = helper.getView(R.id.img_head);
        ImageView img_praise = helper.getView(R.id.img_praise);
        TextView tv_like_count = helper.getView(R.id.tv_num);
        TextView tv_content = helper.getView(R.id.tv_content);
        ImageLoaderUtil.getInstance().loadCircleImage(context, StringUtils.getImageUrl(item.getUserImg()), headImage);

        img_praise.setOnClickListener(null);
        img_praise.setTag(item.getItemType());
        img_praise.setImageResource(item.isThumbComment() ? R.mipmap.icon_like_checked : R.mipmap.icon_like_unchecked);
        helper.addOnClickListener(R.id.img_praise);

        reply_lin.setTag(item.getItemType());
        helper.addOnClickListener(R.id.reply_lin);
        tv_like_count.setTextColor(item.isThumbComment() ? context.getResources().getColor(R.color.color_FE404D)
                : context.getResources().getColor(R.color.color_A3A3A3));
        tv_like_count.setText(StringUtils.toNumber(item.getThumbCount()));
        tv_like_count.setVisibility(item.getThumbCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        // A new movement method is created on every bind, and the content click listener below
        // reads this same instance to learn whether the last tap hit the name span.
        TextMovementMethods movementMethods = new TextMovementMethods();
        String content = item.getContent();
        content = ExpressionFormatStringUtil.getEmoji(MyApplication.getContext(), content);
        CharSequence contentSpan = mParser.addSmileySpansReSize(content, 20, 20);
        // With BeNickName empty, only the plain content is shown and the movement method is
        // cleared, so a reused view does not keep the span handling from a previous reply.
        if (item.getBeNickName().equals("")) {
            tv_content.setText(contentSpan);
            tv_content.setMovementMethod(null);
        } else {
            // Example: a reply from A to B shows "回复B: " followed by the content, and only "B"
            // reacts to taps.
            SpannableStringBuilder commentBuilder = makeReplyCommentSpan(item.getNickname(), item.getBeNickName());
            tv_content.setText(commentBuilder);
            tv_content.append(contentSpan);
            tv_content.setMovementMethod(movementMethods);
        }
        // The time is appended in both branches, after the content.
        tv_content.append(Util.getSpanString(MyApplication.getContext(), "  ", item.getCreatetimestr(), R.style.text1, R.style.text4));

        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getNickname()) ? " " : item.getNickname());

        // a tap outside the clickable name span acts as a tap on the whole row
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (movementMethods.isSpanClick()) {
                    return;
                }
                helper.itemView.performClick();
            }
        });

        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SPUtil.getInstance(context).getString("USER_ID").equals(String.valueOf(item.getUserId()))) {
                    Intent intent = new Intent(context, AuthorDetailsActivity.class);
                    intent.putExtra("id", item.getUserId());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, UserActivity.class);
                    intent.putExtra("isComment", 1);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * The row's text comes from the bean, and ll_group is tagged with type 3 and registered for
     * child clicks.
     */
    private void bindCommonMore(BaseViewHolder helper, CommentMoreBean item) {
        LinearLayout ll = helper.getView(R.id.ll_group);
        TextView tv_more = helper.getView(R.id.tv_more);
        tv_more.setText(item.getMoreString());
        ll.setTag(item.getItemType());
        helper.addOnClickListener(R.id.ll_group);
    }

    /**
     * The placeholder row shows its layout unchanged, with nothing bound.
     */
    private void bindEmpty(BaseViewHolder helper, MultiItemEntity item) {

    }

    /**
     * Builds the "回复<BeNickName>: " prefix, where BeNickName is a grey, non-underlined clickable
     * span that shows the name in a short toast when tapped. The prefix is built only when
     * NickName is non-empty; otherwise the builder comes back empty and the caller shows the
     * content alone.
     */
    public SpannableStringBuilder makeReplyCommentSpan(String NickName, String BeNickName) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // 被回复的人
        SpannableString spanStrClick = new SpannableString(BeNickName);
        if (!TextUtils.isEmpty(NickName)) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ToastUtil.show(BeNickName, Toast.LENGTH_SHORT);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(MyApplication.getContext().getResources().getColor(R.color.color_A3A3A3));
                    ds.setUnderlineText(false); // 去掉下划线
                }
            };
            // EXCLUSIVE_EXCLUSIVE stops the span from growing over the ": " and the content
            // appended after it, so only the name is clickable.
            spanStrClick.setSpan(clickableSpan, 0, spanStrClick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append("回复");
            sb.append(spanStrClick);
            sb.append(": ");
        }
        return sb;
    }


}

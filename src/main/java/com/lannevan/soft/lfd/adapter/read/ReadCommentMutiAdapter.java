/*
 * Binds a mixed comment list, with one layout per item type: type 1 is a top-level comment, type 2
 * is a reply, type 3 is a "more" row and type 4 is an empty row. convert picks a bind method by
 * type and casts the item to the matching bean. Taps on the like icon and the comment, reply and
 * more rows are routed through helper.addOnClickListener. Before that routing, each of those views
 * is tagged with its item type, so one click handler can tell the rows apart. Avatar taps open
 * either the author page or the user's own page. A reply's text starts with a clickable "回复<name>:
 * " prefix built by makeReplyCommentSpan.
 */
package com.lannevan.soft.lfd.adapter.read;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import com.ixlevan.utils.library.bean.CommentMoreBean;
import com.ixlevan.utils.library.bean.FirstLevelBean;
import com.ixlevan.utils.library.bean.SecondLevelBean;
import com.ixlevan.utils.library.util.SPUtil;
import com.ixlevan.utils.library.util.ToastUtil;
import com.ixlevan.utils.library.util.Util;

import java.util.List;

public class ReadCommentMutiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Used for resources, image loading and startActivity. startActivity is called without
     * FLAG_ACTIVITY_NEW_TASK, so this is expected to be an Activity context.
     */
    private Context context;
    public ReadCommentMutiAdapter(List data,Context context) {
        super(data);
        this.context = context;
        // These codes must match what each bean returns from getItemType, because convert casts on
        // them. For example, a type-1 item that is not a FirstLevelBean.DataBean would throw
        // ClassCastException.
        addItemType(1, R.layout.item_comment);
        addItemType(2, R.layout.item_comment_child);
        addItemType(3, R.layout.item_comment_new_more);
        addItemType(4, R.layout.item_comment_empty);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // An unknown type falls to default and leaves the recycled view as it was.
        switch (item.getItemType()) {
            case 1:
                bindCommentParent(helper, (FirstLevelBean.DataBean) item);
                break;
            case 2:
                bindCommentChild(helper, (SecondLevelBean.DataBean) item);
                break;
            case 3:
                bindCommonMore(helper, (CommentMoreBean) item);
                break;
            case 4:
                bindEmpty(helper, item);
                break;
            default:
                break;
        }
    }

    private void bindCommentParent(BaseViewHolder helper, FirstLevelBean.DataBean item) {
        // init is called on every bind before getInstance, keeping that order whichever row binds
        // first.
        SmileyParserUtil.init(context);
        final SmileyParserUtil mParser = SmileyParserUtil.getInstance();

        RelativeLayout comment_rel = (RelativeLayout) helper.getView(R.id.comment_rel);
        ImageView headImage = (ImageView) helper.getView(R.id.img_head);
        ImageView img_praise = (ImageView) helper.getView(R.id.img_praise);
        TextView tv_like_count = (TextView) helper.getView(R.id.tv_num);
        TextView tv_content = (TextView) helper.getView(R.id.tv_content);
        // item_comment holds a more-link and a scroll view that top-level rows never show, so both
        // are hidden on each bind.
        helper.getView(R.id.tv_more).setVisibility(View.GONE);
        helper.getView(R.id.scroll_view).setVisibility(View.GONE);

        ImageLoaderUtil.getInstance().loadCircleImage(context, StringUtils.getImageUrl(item.getUserImg()), headImage);

        // Any direct listener is cleared so the tap reaches only the adapter's child-click route.
        // The tag of 1 lets that handler tell a parent like from a reply like, which is tagged 2.
        img_praise.setOnClickListener(null);
        img_praise.setTag(item.getItemType());
        img_praise.setImageResource(item.isThumbComment() ? R.mipmap.icon_like_checked : R.mipmap.icon_like_unchecked);
        helper.addOnClickListener(R.id.img_praise);

        comment_rel.setTag(item.getItemType());
        helper.addOnClickListener(R.id.comment_rel);

        tv_like_count.setTextColor(item.isThumbComment() ? context.getResources().getColor(R.color.color_FE404D) : context.getResources().getColor(R.color.color_A3A3A3));
        tv_like_count.setText(StringUtils.toNumber(item.getThumbCount()));
        // INVISIBLE rather than GONE keeps the count's space, so the row layout does not shift
        // between zero and non-zero counts.
        tv_like_count.setVisibility(item.getThumbCount() <= 0 ? View.INVISIBLE : View.VISIBLE);
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getNickname()) ? " " : item.getNickname());

        // An empty content falls back to a single space. The text then has emoji codes converted,
        // gets smiley spans sized 20x20, and has the creation time appended after two spaces in
        // its own styles.
        String contents=TextUtils.isEmpty(item.getContent()) ? " " : item.getContent();
        String content = ExpressionFormatStringUtil.getEmoji(MyApplication.getContext(), contents);
        tv_content.setText(mParser.addSmileySpansReSize(content,20,20));
        tv_content.append(Util.getSpanString(MyApplication.getContext(), "  ", item.getCreatetimestr(), R.style.text1, R.style.text4));


        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The saved USER_ID string is compared with the comment's user id as a string. For
                // example, a saved "42" and a userId of 42 match, so UserActivity opens with
                // isComment=1. Any other id opens AuthorDetailsActivity with that id.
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


    private void bindCommentChild(BaseViewHolder helper, SecondLevelBean.DataBean item) {
        SmileyParserUtil.init(context);
        final  SmileyParserUtil mParser = SmileyParserUtil.getInstance();

        LinearLayout reply_lin = (LinearLayout) helper.getView(R.id.reply_lin);
        ImageView headImage = (ImageView) helper.getView(R.id.img_head);
        ImageView img_praise = (ImageView) helper.getView(R.id.img_praise);
        TextView tv_like_count = (TextView) helper.getView(R.id.tv_num);
        TextView tv_content = (TextView) helper.getView(R.id.tv_content);

        ImageLoaderUtil.getInstance().loadCircleImage(context,StringUtils.getImageUrl(item.getUserImg()), headImage);



        img_praise.setOnClickListener(null);
        img_praise.setTag(item.getItemType());
        img_praise.setImageResource(item.isThumbComment() ? R.mipmap.icon_like_checked : R.mipmap.icon_like_unchecked);
        helper.addOnClickListener(R.id.img_praise);

        reply_lin.setTag(item.getItemType());
        helper.addOnClickListener(R.id.reply_lin);

        tv_like_count.setTextColor(item.isThumbComment() ? context.getResources().getColor(R.color.color_FE404D) : context.getResources().getColor(R.color.color_A3A3A3));
        tv_like_count.setText(StringUtils.toNumber(item.getThumbCount()));
        tv_like_count.setVisibility(item.getThumbCount() <= 0 ? View.INVISIBLE : View.VISIBLE);


        // A new instance is made per bind and shared with the content click listener below, so
        // that listener can ask whether the last tap hit a span.
        final TextMovementMethods movementMethods = new TextMovementMethods();
        String contents = ExpressionFormatStringUtil.getEmoji(MyApplication.getContext(), item.getContent());
        CharSequence charSequence =  mParser.addSmileySpansReSize(contents,20,20);
        // When a replied-to name exists, the reply prefix goes first and the content is appended
        // after it. The movement method is set so the ClickableSpan receives taps.
        // makeReplyCommentSpan returns an empty builder if this reply's own nickname is empty.
        if(!item.getBeNickName().equals("")){
            SpannableStringBuilder stringBuilder = makeReplyCommentSpan(item.getNickname(),item.getBeNickName());
            tv_content.setText(stringBuilder);
            tv_content.append(charSequence);
            tv_content.setMovementMethod(movementMethods);
        }else{
            tv_content.setText(charSequence);
            // This clears any movement method left on a recycled view by an earlier reply row.
            tv_content.setMovementMethod(null);
        }
        tv_content.append(Util.getSpanString(MyApplication.getContext(), "  ", item.getCreatetimestr(), R.style.text1, R.style.text4));

        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getNickname()) ? " " : item.getNickname());
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the name span has already been handled by the span, so it ends here.
                // Any other tap on the text is passed to the row as a normal item click.
                if (movementMethods.isSpanClick()) {
                    return;
                } else {
                    helper.itemView.performClick();
                }
            }
        });


        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * The row text comes from the bean. ll_group is tagged with type 3 and registered so the
     * shared child-click handler can respond to it.
     */
    private void bindCommonMore(BaseViewHolder helper, CommentMoreBean item) {
        LinearLayout ll = helper.getView(R.id.ll_group);
        final TextView tv_more = (TextView) helper.getView(R.id.tv_more);

        tv_more.setText(item.getMoreString());

        ll.setTag(item.getItemType());
        helper.addOnClickListener(R.id.ll_group);
    }

    /**
     * The empty row needs no data; its layout alone is shown.
     */
    private void bindEmpty(BaseViewHolder helper, MultiItemEntity item) {

    }

    /**
     * 配置回复评论显示样式
     */
    public SpannableStringBuilder makeReplyCommentSpan(final String NickName,final String BeNickName) {
        // This returns an empty builder when NickName is empty. Otherwise it builds "回复", then
        // BeNickName as a clickable span, then ": ". For example, "A" replying to "B" gives "回复B:
        // " with only "B" clickable, and tapping it toasts "B". SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // text appended later, such as the content, from joining the span.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        SpannableString spanStrClick = new SpannableString(BeNickName);

        if (!TextUtils.isEmpty(NickName)) {
            //评论回复别人的评论，要显示被回复的用户昵称

            spanStrClick.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ToastUtil.show(BeNickName, Toast.LENGTH_SHORT);
                }

                // This overrides ClickableSpan's default link colour and underline so the name
                // stays grey with no underline.
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(MyApplication.getContext().getResources().getColor(R.color.color_A3A3A3)); //设置文字颜色
                    ds.setUnderlineText(false);      //不显示下划线
                }

            }, 0, spanStrClick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            sb.append("回复");
            sb.append(spanStrClick);
            sb.append(": ");
        }

        return sb;
    }


}

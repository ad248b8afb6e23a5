/*
 * Shows a list of watch records as rows with a time header, cover image, title, total length, and
 * a progress bar with a watched-percent label. In select mode each row gets a checkbox, and taps
 * or select-all add or remove the record's serial id, as a string, in checkList. Each such change
 * reports the new count to the listener. Outside select mode a row tap opens a portrait or
 * landscape player screen, chosen by the record's film flag and video format. The host reads the
 * chosen ids through getDelete.
 */
package com.lannevan.soft.lfd.adapter.user;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.video.EpisodeLandscapeVideoActivity;
import com.lannevan.soft.lfd.activity.video.EpisodePortraitVideoActivity;
import com.lannevan.soft.lfd.activity.video.SingleLandscapeVideoDetailActivity;
import com.lannevan.soft.lfd.activity.video.SinglePortraitVideoActivity;
import com.lannevan.soft.lfd.utils.ImageLoaderUtil;
import com.lannevan.soft.lfd.utils.TimeUtils;
import com.ixlevan.utils.library.bean.Browse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WatchRecordAdapter extends RecyclerView.Adapter<WatchRecordAdapter.ViewHolder> {

    /**
     * Replaced by the list passed to the constructor; the adapter reads that list and does not
     * copy it.
     */
    private List<Browse.DataBean> browseList = new ArrayList<>();
    private Context context;
    /**
     * Select mode: when true each row shows its checkbox, and a row tap toggles selection instead
     * of opening a player.
     */
    private boolean ischeck = false;
    private boolean ischeckAll = false;
    /**
     * Serial ids, as strings, of the selected records; each row reads it on bind to set its
     * checkbox.
     */
    private List<String> checkList = new ArrayList<>();

    public WatchRecordAdapter(Context context, List<Browse.DataBean> browseList) {
        this.context = context;
        this.browseList = browseList;
    }

    /**
     * Turning select mode off empties the selection and the select-all flag, so no row is checked
     * the next time select mode starts.
     */
    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
        notifyDataSetChanged();
        if (!this.ischeck) {
            checkList.clear();
            ischeckAll = false;
        }

    }

    /**
     * Rebuilds the selection from scratch: with true it holds one id per record, with false it is
     * empty. Then rows redraw and the listener gets the count, so the listener must be set before
     * this call.
     */
    public void setIscheckAll(boolean ischeckAll) {
        checkList.clear();
        this.ischeckAll = ischeckAll;
        if (ischeckAll) {
            for (int i = 0; i < browseList.size(); i++) {
                checkList.add(browseList.get(i).getSerialId()+"");
            }
        }
        notifyDataSetChanged();
        watchRecordListnear.check(checkList.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(context, R.layout.item_watchrecord, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Guards against a position beyond the list, leaving the row as it was.
        if (position >= browseList.size()) {
            return;
        }
        final Browse.DataBean browseBean = browseList.get(position);
        viewHolder.tvTime.setText(browseBean.getCreateTime());

        if (ischeck) {
            viewHolder.recycler_checkbox.setVisibility(View.VISIBLE);
            // A checkbox shows whether its serial id is in checkList, as select-all and taps left it.
            viewHolder.recycler_checkbox.setChecked(checkList.contains(browseBean.getSerialId()+""));
        } else {
            viewHolder.recycler_checkbox.setVisibility(View.GONE);
        }

        // Show the time header only for the first item of each short time group
        if (position == 0) {
            viewHolder.tvTime.setVisibility(View.VISIBLE);
        } else {
            // Example: with times "a" and "b" at positions 0 and 1, row 1 shows its header. A time
            // longer than three characters never shows a header past position 0, even if it
            // differs from the row above.
            if (!browseBean.getCreateTime().equals(browseList.get(position - 1).getCreateTime())
                    && browseBean.getCreateTime().length() <= 3) {
                viewHolder.tvTime.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvTime.setVisibility(View.GONE);
            }
        }
        String img = "http://img.example/" + browseBean.getSerialImg();
        viewHolder.imgHead.setTag(R.id.imageid, img);
        // The tag just stored is the same string object as img, so the load goes ahead on each
        // bind.
        if (viewHolder.imgHead.getTag(R.id.imageid) != null && img == viewHolder.imgHead.getTag(R.id.imageid)) {
            ImageLoaderUtil.getInstance().loadImage(context, img, viewHolder.imgHead);
        }
        viewHolder.tvTitle.setText(browseBean.getSerialName() + "  " + browseBean.getEpisodeName());
        viewHolder.tvStatus.setText(TimeUtils.formatMs(browseBean.getTotalSeconds()));
        // A negative watched time or a non-positive length hides the bar and blanks the label,
        // which also keeps the division below from using a zero length.
        if (browseBean.getSeconds() < 0 || browseBean.getTotalSeconds() <= 0) {
            viewHolder.seekBar.setVisibility(View.GONE);
            viewHolder.tvSize.setText("");
        } else {
            viewHolder.seekBar.setVisibility(View.VISIBLE);
            viewHolder.seekBar.setMax(browseBean.getTotalSeconds());
            viewHolder.seekBar.setProgress(browseBean.getSeconds());
            // Example: 30 of 90 seconds gives 33.33, rounded half up to 33; 1 of 200 gives 0.5,
            // which rounds to 1 and falls into the under-one-percent branch.
            float f = (float) browseBean.getSeconds() / (float) browseBean.getTotalSeconds() * 100;
            BigDecimal bd = new BigDecimal(f);
            bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
            int percent = (int) bd.floatValue();
            // Full length watched takes the first label, even though percent would be 100.
            if (browseBean.getSeconds() == browseBean.getTotalSeconds()) {
                viewHolder.tvSize.setText("\u5df2\u770b\u5b8c");
            } else if (percent <= 1) {
                viewHolder.tvSize.setText("\u89c2\u770b\u4e0d\u8db31%");
            } else {
                viewHolder.tvSize.setText("\u89c2\u770b\u81f3" + percent + "%");
            }
        }

        // Toggles this record's id without redrawing; the checkbox changes its own checked state
        // on click.
        viewHolder.recycler_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkList.contains(browseBean.getSerialId()+"")) {
                    checkList.remove(browseBean.getSerialId()+"");
                } else {
                    checkList.add(browseBean.getSerialId()+"");
                }
                watchRecordListnear.check(checkList.size());
            }
        });

        viewHolder.watchrecord_Rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Run at once, on the main thread that delivers the click; it updates the checkbox
                // and the host's views.
                new Runnable() {
                    private Intent intent;

                    @Override
                    public void run() {
                        if (ischeck) {
                            if (checkList.contains(browseBean.getSerialId()+"")) {
                                checkList.remove(browseBean.getSerialId()+"");
                                viewHolder.recycler_checkbox.setChecked(false);
                            } else {
                                checkList.add(browseBean.getSerialId()+"");
                                viewHolder.recycler_checkbox.setChecked(true);
                            }
                            // Here the checkbox is set by hand, since the tap landed on the row
                            // and not on the box.
                            watchRecordListnear.check(checkList.size());
                        } else {
                            // Reads the record by the position captured at bind time.
                            Browse.DataBean browse = browseList.get(position);
                            // Film records get only the episode id; other records also get the
                            // serial id and the watched seconds under "current".
                            if (browse.getIsFilm()==1){
                                if (browse.getVideoformat() == 1) {// portrait
                                    intent = new Intent(context, SinglePortraitVideoActivity.class);
                                } else {// landscape
                                    intent = new Intent(context, SingleLandscapeVideoDetailActivity.class);
                                }
                                intent.putExtra("singleId",browseBean.getEpisodeId());
                            }else {
                                if (browse.getVideoformat() == 1) {// portrait
                                    intent = new Intent(context, EpisodePortraitVideoActivity.class);
                                } else {// landscape
                                    intent = new Intent(context, EpisodeLandscapeVideoActivity.class);
                                }
                                intent.putExtra("serialId",browseBean.getSerialId());
                                intent.putExtra("singleId",browseBean.getEpisodeId());
                                intent.putExtra("current",browseBean.getSeconds());
                            }
                            context.startActivity(intent);
                        }
                    }
                }.run();
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Returns the record's episode id, so rows for the same episode share an id.
        return browseList.get(position).getEpisodeId();
    }

    @Override
    public int getItemCount() {
        return browseList.size();
    }

    public List<String> getDelete() {
        // Returns the live selection list, not a copy; later taps and select-all calls change what
        // the caller holds.
        return checkList;
    }

    /**
     * Holds one row's views, bound by id when the holder is built.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.watchrecord_rel)
        LinearLayout watchrecord_Rel;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.recycler_checkbox)
        CheckBox recycler_checkbox;
        @BindView(R.id.seekbar)
        SeekBar seekBar;
        @BindView(R.id.item_watchrecord_rel)
        RelativeLayout item_watchrecord_rel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public WatchRecordListnear watchRecordListnear;

    public void setWatchRecordListnear(WatchRecordListnear watchRecordListnear) {
        this.watchRecordListnear = watchRecordListnear;
    }

    /**
     * Receives the number of selected ids after each selection change.
     */
    public interface WatchRecordListnear {
        void check(int count);
    }
}

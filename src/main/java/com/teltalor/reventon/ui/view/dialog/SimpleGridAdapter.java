/*
 * RecyclerView adapter for a row of menu cells, each showing a SimpleGridMenu's text and image.
 * onCreateViewHolder sizes every cell from the screen width, and onBindViewHolder fills the cell
 * through the ViewHolder and forwards taps to the OnItemClickListener with the tapped menu. The
 * list is read directly at each bind and count, so callers change items by editing it and
 * notifying the adapter.
 */
package com.teltalor.reventon.ui.view.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teltalor.reventon.R;
import com.teltalor.reventon.util.CommonUtils;
import com.teltalor.reventon.util.ResUtils;

import java.util.List;

public class SimpleGridAdapter extends RecyclerView.Adapter<SimpleGridAdapter.ViewHolder> {
    private List<SimpleGridMenu> mData;

    public interface OnItemClickListener {
        void onClick(SimpleGridMenu menu);
    }

    private OnItemClickListener mListener;

    public SimpleGridAdapter(List<SimpleGridMenu> data, OnItemClickListener listener) {
        // Keeps the caller's list, so its later changes show after notifyDataSetChanged.
        mData = data;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.reventon_item_dialog_simple_grid, parent, false);

        // Width is (screen width - the 10dp dimen) / 5.5, so about five and a half cells fit
        // across; e.g. a 1080px screen with a 30px dimen gives 190px. Cells narrower than the 55dp
        // dimen are widened to it.
        int viewWidth = (int) ((CommonUtils.getScreenWidth() - ResUtils.getDimen(R.dimen.reventon_10dp)) / 5.5);
        view.getLayoutParams().width = viewWidth;
        if (view.getLayoutParams().width < ResUtils.getDimen(R.dimen.reventon_55dp))
            view.getLayoutParams().width = ResUtils.getDimen(R.dimen.reventon_55dp);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBindViewHolder(mData.get(position));
        holder.itemView.setOnClickListener(v -> {
            // With a null listener, taps do nothing.
            if (mListener != null) {
                // The menu is read from the list again at tap time, using the position from this
                // bind.
                mListener.onClick(mData.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView txt;

        public ViewHolder(View view) {
            super(view);

            img = view.findViewById(R.id.img);
            txt = view.findViewById(R.id.txt);
        }

        public void onBindViewHolder(SimpleGridMenu menu) {
            txt.setText(menu.getText());
            txt.setTextAppearance(itemView.getContext(), menu.getTextAppearance());

            // A null or empty URL falls back to the resource id; otherwise the URL is loaded.
            if (TextUtils.isEmpty(menu.getImgUrl())) {
                Glide.with(itemView.getContext())
                        .load(menu.getImgRes())
                        .into(img);
            } else {
                Glide.with(itemView.getContext())
                        .load(menu.getImgUrl())
                        .into(img);
            }
        }
    }
}

/*
 * Builds the rows of the question list from QuestionDto items, reusing recycled row views through
 * a ViewHolder kept in the view's tag. Each bind sets the row's top gap, click target, avatar,
 * name, time, optional picture, text, category label and answer count. Every one of them is set
 * again because a recycled row still shows its previous question.
 */
package com.daldavel.guoxue.business.ask;

import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.dto.QuestionDto;
import com.daldavel.guoxue.config.MAppCompat;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.base.CBaseAdapter;

public class QuestionAdapter extends CBaseAdapter<QuestionDto> {
    /**
     * Glide loads are tied to this fragment's lifecycle, and its activity supplies the context for
     * the base adapter.
     */
    private Fragment fragment;
    public QuestionAdapter(Fragment fragment){
        super(fragment.getActivity());
        this.fragment=fragment;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_question, null);
            vh=new ViewHolder(convertView);
            convertView.setTag(vh);
        }else{
            vh= (ViewHolder) convertView.getTag();
        }
        final QuestionDto item=items.get(position);
        LinearLayout.LayoutParams secondLevelParams = (LinearLayout.LayoutParams) vh.secondLevelContainer.getLayoutParams();
        // The first row has no top margin and each later row gets the common_space_lv4 dimension.
        // The margin is set on every bind because the params come from a recycled view.
        if (position == 0) {
            secondLevelParams.setMargins(0,0, 0,0);
        } else {
            secondLevelParams.setMargins(
                    0, (int) context.getResources().getDimension(R.dimen.common_space_lv4), 0,0);
        }
        vh.secondLevelContainer.setLayoutParams(secondLevelParams);
        // The listener is replaced on each bind, so a recycled row opens the question it now
        // shows.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Navigator(context).toQuestionDetail(item);
            }
        });
        //头像
        if(!DataMatcher.isEmpty(item.getPortrait())){
            Glide.with(fragment).load(item.getPortrait()).error(R.drawable.avatar_default).placeholder(R.drawable.avatar_default).centerCrop().into(vh.portraitView);
        }else{
            // With no portrait URL, any load still bound to the recycled view is cleared, so an
            // earlier row's avatar request cannot land here.
            Glide.clear(vh.portraitView);
        }
        //用户昵称
        vh.nameView.setText(item.getCreaterName());
        //提问时间
        vh.timeView.setText(item.getCreateTime());
        //问题图片
        if(DataMatcher.isEmpty(item.getImgPath())){
            // Visibility is set in both branches because a recycled row may have been hidden or
            // shown for a different question.
            vh.imageView.setVisibility(View.GONE);
        }else{
            vh.imageView.setVisibility(View.VISIBLE);
            Glide.with(fragment).load(item.getImgPath()).centerCrop().into(vh.imageView);
        }
        //问题文本
        vh.contentView.setText(item.getContent());
        //问题分类
        vh.categoryView.setText(MAppCompat.normalizeTitle(item.getCategory()));
        //回复数量
        vh.replyView.setText(item.getReplyNum()+"回答");
        return convertView;
    }

    /**
     * The fields are package-private so the injector class in the same package can fill them.
     */
    public static class ViewHolder extends BaseViewHolder{
        View secondLevelContainer;
        ImageView portraitView;
        TextView nameView;
        TextView timeView;
        ImageView imageView;
        TextView contentView;
        TextView categoryView;
        TextView replyView;

        public ViewHolder(View view) {
            super(view);
        }
    }
}

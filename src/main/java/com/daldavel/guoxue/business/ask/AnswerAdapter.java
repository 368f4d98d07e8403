/*
 * Lists the answers to one question and lets the current user act on them. getView reuses
 * ViewHolders through the row tag and fills the avatar, name, time, text and an optional image. It
 * then uses the logged-in user and the question's accepted answer id to decide whether the delete
 * and accept controls appear. deleteAnswer and acceptAnswer call the server behind a loading
 * dialog; on success they change items or the question object and call notifyDataSetChanged. That
 * call also toggles the empty view and the pull-to-refresh mode before the list redraws. Accepting
 * an answer also posts a QuestionMsg on the default EventBus.
 */
package com.daldavel.guoxue.business.ask;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldavel.guoxue.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.AnswerDto;
import com.daldavel.guoxue.api.dto.BlankDto;
import com.daldavel.guoxue.api.dto.QuestionDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Navigator;
import com.daldavel.guoxue.util.base.CBaseAdapter;
import com.daldavel.guoxue.util.event.QuestionMsg;
import com.daldavel.guoxue.util.exception.UnloginException;
import com.daldavel.guoxue.widget.MAlertDialog;
import com.daldavel.guoxue.widget.MultiChoiceDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AnswerAdapter extends CBaseAdapter<AnswerDto> {
    /**
     * Read on every bind; acceptAnswer changes its accepted id in place on this same reference.
     */
    private final QuestionDto question;
    /**
     * Optional; when set, its pull mode follows whether there are items.
     */
    private PullToRefreshListView listView;
    /**
     * Optional; shown only while items is null or empty.
     */
    private View emptyView;

    public AnswerAdapter(Context context, QuestionDto question) {
        super(context);
        this.question = question;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setListView(PullToRefreshListView listView) {
        this.listView = listView;
    }


    @Override
    public void notifyDataSetChanged() {
        if (emptyView != null) {
            // A null or empty list shows the empty view and disables pulling. Otherwise the empty
            // view is hidden and pulling is allowed only from the end.
            if (items == null || items.size() == 0) {
                visible(emptyView);
            } else {
                gone(emptyView);
            }
        }
        if (listView != null) {
            if (items == null || items.size() == 0) {
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
        }

        // Called last so the redraw happens after the empty view and pull mode are updated.
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are reused, so every visibility below is set on both branches to overwrite what the
        // row showed for its previous answer.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_answer, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AnswerDto answer = items.get(position);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.secondLevelContainer.getLayoutParams();
        // The first row has no top margin; each later row gets common_space_lv4 as spacing above
        // it.
        if (position == 0) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(0, (int) context.getResources().getDimension(R.dimen.common_space_lv4), 0, 0);
        }
        holder.secondLevelContainer.setLayoutParams(layoutParams);

        // A long press offers one option, which copies the answer text to the clipboard and closes
        // the dialog.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final MultiChoiceDialog dialog = new MultiChoiceDialog(context);
                dialog.setOptions(new String[]{"复制答案"}, new View.OnClickListener[]{
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("答案", answer.getContent());
                                cm.setPrimaryClip(clip);
                                dialog.dismiss();
                            }
                        }
                });
                dialog.show();
                return true;
            }
        });

        if (!DataMatcher.isEmpty(answer.getPortrait())) {
            Glide.with(context).load(answer.getPortrait()).error(R.drawable.avatar_default)
                    .placeholder(R.drawable.avatar_default).centerCrop().into(holder.portrait);
        } else {
            // Clearing cancels any pending avatar load on a reused row so the earlier answer's
            // picture does not land here.
            Glide.clear(holder.portrait);
        }
        holder.name.setText(answer.getCreaterName());
        holder.date.setText(answer.getCreateTime());

        if (!DataMatcher.isEmpty(answer.getContent())) {
            holder.content.setText(answer.getContent());
            visible(holder.content);
        } else {
            gone(holder.content);
        }

        final String imgPath = answer.getImgPath();
        if (DataMatcher.isEmpty(imgPath)) {
            holder.img.setVisibility(View.GONE);
        } else {
            holder.img.setVisibility(View.VISIBLE);
            Glide.with(context).load(imgPath).centerCrop().into(holder.img);
            // Opens the gallery with this single image at index 0.
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator navigator = new Navigator(context);
                    String[] imgPaths = new String[1];
                    imgPaths[0] = answer.getImgPath();
                    navigator.toGallery(imgPaths, 0);
                }
            });
        }


        // If getUser throws UnloginException, the delete control stays hidden.
        try {
            UserDto user = AccountManager.getInstance().getUser(context);
            // Only the answer's author sees delete; the confirm dialog's first button runs
            // deleteAnswer.
            if (user.getId().equals(answer.getCreaterId())) {
                holder.delete.setVisibility(View.VISIBLE);
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final MAlertDialog dialog = new MAlertDialog(context);
                        dialog.setTitle("确定删除该答案吗")
                                .setSecondButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                }).setFirstButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    deleteAnswer(answer);
                                } catch (UnloginException e) {
                                    showToast("未登录");
                                }
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });
            } else {
                holder.delete.setVisibility(View.GONE);
            }
        } catch (UnloginException e) {
            holder.delete.setVisibility(View.GONE);
        }

        // The accepted answer shows its tag and never a delete control, overriding the visibility
        // set just above. The accept label is INVISIBLE rather than GONE, so it still takes up
        // space.
        if (answer.getId().equals(question.getAcceptAnswerId())) {
            holder.accepted.setText("已采纳");
            holder.accepted.setOnClickListener(null);
            holder.accepted.setVisibility(View.INVISIBLE);
            holder.acceptedTag.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.acceptedTag.setVisibility(View.INVISIBLE);
            try {
                UserDto user = AccountManager.getInstance().getUser(context);
                //问题未采纳答案且当前用户是提问者
                if ("0".equals(question.getAcceptAnswerId()) && user.getId().equals(question.getCreaterId())) {
                    // The asker cannot accept their own answer.
                    if (!answer.getCreaterId().equals(user.getId())) {
                        holder.accepted.setText("采纳");
                        holder.accepted.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    acceptAnswer(answer);
                                } catch (UnloginException e) {
                                    showToast("未登录");
                                }
                            }
                        });
                        holder.accepted.setVisibility(View.VISIBLE);
                    } else {
                        holder.accepted.setVisibility(View.GONE);
                    }
                } else {
                    holder.accepted.setVisibility(View.GONE);
                }
            } catch (UnloginException e) {
                holder.accepted.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Ids are held as strings and parsed with Integer.valueOf; onFinish closes the loading dialog
     * whether or not the call succeeds.
     */
    private void deleteAnswer(final AnswerDto answer) throws UnloginException {
        UserDto user = AccountManager.getInstance().getUser(context);
        showLoading("正在删除...");
        getAPIs().deleteAnswer(Integer.valueOf(user.getId()),
                Integer.valueOf(answer.getId()), new APICallback2<BlankDto>(context) {
            @Override
            public void onFinish() {
                AnswerAdapter.this.dismissLoading();
            }

            @Override
            public void onSuccess(String session, List<BlankDto> dataArray) {
                AnswerAdapter.this.showToast("删除成功");
                if (AnswerAdapter.this.items != null) {
                    // The removed answer leaves the list; notifyDataSetChanged also shows the
                    // empty view if it was the last one.
                    AnswerAdapter.this.items.remove(answer);
                    AnswerAdapter.this.notifyDataSetChanged();
                }
            }

            @Override
            protected Class<BlankDto> getEntityClass() {
                return BlankDto.class;
            }
        });
    }

    private void acceptAnswer(final AnswerDto answer) throws UnloginException {
        UserDto user = AccountManager.getInstance().getUser(context);
        showLoading("正在提交...");
        getAPIs().acceptAnswer(Integer.valueOf(user.getId()),
                Integer.valueOf(question.getId()),
                Integer.valueOf(answer.getId()), new APICallback2<BlankDto>(context) {
            @Override
            public void onFinish() {
                AnswerAdapter.this.dismissLoading();
            }

            @Override
            public void onSuccess(String session, List<BlankDto> dataArray) {
                // Setting the id locally, without reloading, lets the redraw move the tag to this
                // answer. It also hides the accept controls on the others, since the id is no
                // longer "0".
                AnswerAdapter.this.question.setAcceptAnswerId(answer.getId());
                AnswerAdapter.this.notifyDataSetChanged();
                //发送问题更新消息
                EventBus.getDefault().post(new QuestionMsg());

            }

            @Override
            protected Class<BlankDto> getEntityClass() {
                return BlankDto.class;
            }
        });
    }


    /**
     * The fields are package-private so the matching view injector can assign them; itemView comes
     * from BaseViewHolder.
     */
    public static class ViewHolder extends CBaseAdapter.BaseViewHolder {
        View secondLevelContainer;
        View acceptedTag;

        ImageView portrait; //头像
        TextView name; //名字
        TextView date; //创建日期
        TextView content; //内容
        ImageView img; //图片
        TextView delete;
        TextView accepted;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

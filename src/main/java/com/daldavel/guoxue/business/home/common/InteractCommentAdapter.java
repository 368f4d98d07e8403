/*
 * Binds comments of an exchange post to list rows: avatar, author, time, and the text with a
 * coloured @mention prefix. Tapping a row passes the author to an optional AtSomeoneListener, a
 * long press offers copying the text, and a delete button appears only on the logged-in user's own
 * comments. The delete endpoint is chosen once from the category; a successful delete removes the
 * item locally and calls notifyDataSetChanged. That call also toggles the optional empty view and
 * the list's pull mode.
 */
package com.daldavel.guoxue.business.home.common;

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
import com.daldavel.guoxue.api.dto.BlankDto;
import com.daldavel.guoxue.api.dto.InteractCommentDto;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Module.Category;
import com.daldavel.guoxue.util.StringUtil;
import com.daldavel.guoxue.util.base.CBaseAdapter;
import com.daldavel.guoxue.util.exception.UnloginException;
import com.daldavel.guoxue.widget.MAlertDialog;
import com.daldavel.guoxue.widget.MultiChoiceDialog;

import java.util.List;

/**
 * 评论列表适配器
 */
public class InteractCommentAdapter extends CBaseAdapter<InteractCommentDto> {
  private View emptyView;
  private PullToRefreshListView listView;
  private Category category;
  private String deleteUrl;
  private AtSomeoneListener atListener;

  /**
   * 构造器
   */
  public InteractCommentAdapter(Context context, Category category) {
    super(context);
    this.category = category;
    // getDeleteUrl throws for any category outside the five it maps, so an unsupported category
    // fails at construction.
    this.deleteUrl = getDeleteUrl(this.category);
  }

  public void setEmptyView(View emptyView) {
    this.emptyView = emptyView;
  }

  public void setListView(PullToRefreshListView listView) {
    this.listView = listView;
  }

  /**
   * With no items the empty view shows and pulling is disabled; otherwise the empty view hides and
   * only pulling from the end is allowed. Either view may be unset, in which case its part is
   * skipped.
   */
  @Override public void notifyDataSetChanged() {
    if (emptyView != null) {
      if (items == null || items.size() == 0) visible(emptyView);
      else gone(emptyView);
    }
    if (listView != null) {
      if (items == null || items.size() == 0) listView.setMode(PullToRefreshBase.Mode.DISABLED);
      else listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    super.notifyDataSetChanged();
  }

  /*
   * 根据模块获取删除的地址
   */
  private String getDeleteUrl(Category category) {
    String url;
    switch (category) {
      case CAMPUS:
        url = "http://www.app-server.example/app/school/shoolInteractDelete";
        break;
      case SERVANTS:
        url = "http://www.app-server.example/app/servant/svInteractDelete";
        break;
      case ENTREPRENEUR:
        url = "http://www.app-server.example/app/enterpriser/epInteractDelete";
        break;
      case SCIENCE:
        url = "http://www.app-server.example/app/academic/adInteractDelete";
        break;
      case CITIZEN:
        url = "http://www.app-server.example/app/publics/pbInteractDelete";
        break;
      default:
        throw new IllegalArgumentException("不支持的Category");
    }
    return url;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.item_interact_comment, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    final InteractCommentDto item = items.get(position);

    LinearLayout.LayoutParams lp =
        (LinearLayout.LayoutParams) holder.secondLevelContainer.getLayoutParams();
    // The first row gets no top margin and every other row gets common_space_lv4; both branches
    // set margins because a recycled view may come from another position.
    if (position == 0) lp.setMargins(0, 0, 0, 0);
    else {
      lp.setMargins(0, (int) context.getResources().getDimension(R.dimen.common_space_lv4),
          0, 0);
    }

    holder.secondLevelContainer.setLayoutParams(lp);

    holder.secondLevelContainer.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Passes the comment author's id and name to the listener, for example to start a reply;
        // ignored when no listener is set.
        if (atListener != null) {
          atListener.onAtSomeone(item.getCreaterId(), item.getCreater());
        }
      }
    });

    // 长按评论
    holder.secondLevelContainer.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View v) {
        // 显示复制粘贴
        final MultiChoiceDialog dialog = new MultiChoiceDialog(context);
        // A single option whose handler copies the comment text to the system clipboard and closes
        // the dialog.
        dialog.setOptions(new String[]{ "复制评论" }, new View.OnClickListener[]{
            new View.OnClickListener() {
              @Override public void onClick(View view) {
                ClipboardManager clipboard =
                    (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("评论", item.getContent());
                clipboard.setPrimaryClip(clip);
                dialog.dismiss();
              }
            }
        });
        dialog.show();
        return true;
      }
    });

    // Clearing the image view when there is no portrait stops a recycled row from keeping the
    // previous avatar.
    if (!DataMatcher.isEmpty(item.getPortrait())) Glide.with(context)
        .load(item.getPortrait())
        .error(R.drawable.avatar_default)
        .placeholder(R.drawable.avatar_default)
        .centerCrop()
        .into(holder.portrait);
    else Glide.clear(holder.portrait);
    holder.name.setText(item.getCreater());
    holder.time.setText(item.getCreateTime());

    // The text is first reset to the mention prefix or an empty string, then the content is
    // appended; without the reset, append would add to a recycled row's text. For toUsers "A" and
    // content "hi" the row reads a coloured "@A " followed by "hi".
    if (!DataMatcher.isEmpty(item.getToUsers())) holder.content.setText(StringUtil
        .colorText("@" + item.getToUsers() + " ",
            context.getResources().getColor(R.color.comment_at_user)));
    else holder.content.setText("");
    holder.content.append(item.getContent());

    try {
      // Delete shows only when the logged-in user's id equals the comment's creator id; INVISIBLE
      // keeps its space. When no user is logged in, UnloginException is caught and the button is
      // hidden.
      if (AccountManager.getInstance().getUser(context).getId().equals(item.getCreaterId())) {
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            final MAlertDialog dialog = new MAlertDialog(context);
            dialog.setTitle("确定删除该评论吗")
                .setSecondButton("取消", new View.OnClickListener() {
                  @Override public void onClick(View v) {
                    dialog.dismiss();
                  }
                })
                .setFirstButton("确定", new View.OnClickListener() {
                  @Override public void onClick(View v) {
                    // The login may have ended between showing the button and confirming; the
                    // dialog is dismissed in either case.
                    try {
                      deleteComment(item);
                    } catch (UnloginException e) {
                      showToast("未登录");
                    }
                    dialog.dismiss();
                  }
                });
            dialog.show();
          }
        });
      } else holder.delete.setVisibility(View.INVISIBLE);
    } catch (UnloginException e) {
      holder.delete.setVisibility(View.INVISIBLE);
    }

    return convertView;
  }

  /**
   * Both ids go to the API as integers parsed with Integer.valueOf, and a loading indicator stays
   * up until onFinish. On success the item is removed by object and the list refreshed, which may
   * reveal the empty view.
   */
  private void deleteComment(final InteractCommentDto item) throws UnloginException {
    UserDto user = AccountManager.getInstance().getUser(context);
    showLoading("正在删除...");
    getAPIs().deleteInteractReply(deleteUrl, Integer.valueOf(user.getId()), Integer.valueOf(item.getId()),
        new APICallback2<BlankDto>(context) {
          @Override public void onFinish() {
            InteractCommentAdapter.this.dismissLoading();
          }

          @Override public void onSuccess(String session, List<BlankDto> data) {
            InteractCommentAdapter.this.showToast("删除成功");
            if (items != null) {
              items.remove(item);
              notifyDataSetChanged();
            }
          }

          @Override protected Class<BlankDto> getEntityClass() {
            return BlankDto.class;
          }
        });
  }

  public void setAtSomeoneListener(AtSomeoneListener atListener) {
    this.atListener = atListener;
  }

  /**
   * Receives the id and name of the author of a tapped comment.
   */
  public interface AtSomeoneListener {
    void onAtSomeone(String creatorId, String creator);
  }

  public static class ViewHolder extends BaseViewHolder {
    View secondLevelContainer;
    ImageView portrait;
    TextView name;
    TextView time;
    TextView content;
    ImageView img;
    TextView delete;

    public ViewHolder(View rootView) {
      super(rootView);
    }
  }

}

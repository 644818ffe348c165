/*
 * Shows BeanFriend entries as item_concern_fans rows, each with a display name, an avatar, a phone
 * line and a follow button whose label comes from concernType. Taps on the avatar and on the
 * button go to the FriendActionListener given to setListener, which must be set before any tap.
 */
package app.ui.adapter;


import com.torsazo.sanping.gudou.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanFriend;

import app.image.ImageLoader2;
import app.log.DebugLog;
import app.main.DrawableIds;
import app.main.ViewIds;
import app.usercenter.dynamic.FriendActionListener;
import app.collection.StringUtils;

import java.util.ArrayList;

public class FriendConcernAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<BeanFriend> friends;

    public FriendActionListener listener;

    public FriendConcernAdapter(Context context) {
        this.context = context;
    }

    public void setListener(FriendActionListener listener) {
        this.listener = listener;
    }

    /**
     * 设置数据
     */
    public void setData(ArrayList<BeanFriend> list) {

        // The list's size is read for logging before the list is stored, so a null argument throws
        // here instead of clearing the adapter.
        DebugLog.logVerboseTagged("MineCircleActivity", "setData  ssslist" + list.size());
        this.friends = list;
    }

    @Override
    public int getCount() {
        return friends == null ? 0 : friends.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null rather than throwing when no list is set, matching getCount's zero.
        return friends == null ? null : friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With getCount at zero in this state, a list view makes no getView calls.
        if (friends == null) {
            return null;
        }
        final BeanFriend friend = friends.get(position);
        FriendViewHolder holder;
        // A fresh row is inflated against parent without being attached, so its layout params come
        // from the parent. Recycled rows reuse the holder stored in their tag.
        if (convertView == null) {
            holder = new FriendViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_concern_fans, parent, false);
            holder.setName((TextView) convertView.findViewById(ViewIds.itemUName));
            holder.setHeadImg((ImageView) convertView.findViewById(ViewIds.item_headImg));
            holder.setPhone( (TextView) convertView.findViewById(ViewIds.itemPhoneName));
            holder.setButton((TextView) convertView.findViewById(ViewIds.btn_concern_or_not));
            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }
        // The name falls back from remarkName to nickName to userName, and to empty text when all
        // three are empty. A recycled row therefore never keeps the previous friend's name.
        if (!StringUtils.isEmpty(friend.remarkName)) {
            holder.getName().setText(friend.remarkName);
        } else {
            if (!StringUtils.isEmpty(friend.nickName)){
                holder.getName().setText(friend.nickName);
            } else {
                if (!StringUtils.isEmpty(friend.userName)) {
                    holder.getName().setText(friend.userName);
                } else {
                    holder.getName().setText("");
                }
            }
        }
        // The avatar is requested at 50 by 50 through ImageLoader2 on every bind, including
        // rebinds of recycled rows.
        ImageLoader2.getInstance(context).displayImageFit(holder.getHeadImg(), friend.headImg, 50, 50);

        // A new listener is made on every bind, so each one captures this position's final friend.
        // A recycled row's old listener, which would act on a different friend, is replaced.
        holder.getHeadImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFriendClick(friend);
            }
        });
        // Clearing the text when there is no number stops a recycled row from showing another
        // friend's number. The label prefix reads "phone friend:".
        if (!StringUtils.isEmpty(friend.phoneNumber)) {
            holder.getPhone().setText("手机好友:" + friend.phoneNumber);
        } else {
            holder.getPhone().setText("");
        }

        // Only "0" (shown as follow) and "1" (shown as followed) restyle the button. Any other
        // concernType leaves the background and text from whatever row the view showed before.
        if ("0".equals(friend.concernType)) {
            holder.getButton().setBackground(context.getResources().getDrawable(DrawableIds.bg_border_to_concern));
            holder.getButton().setText("关注");
        } else if ("1".equals(friend.concernType)) {
            holder.getButton().setBackground(context.getResources().getDrawable(DrawableIds.bg_border_concerned));
            holder.getButton().setText("已关注");
        }
        // A click sends the opposite state: "0" sends "1" and "1" sends "0". friend.concernType is not
        // changed here, so the button only flips after the listener's side updates the data and
        // the list is redrawn. The toast shows before the listener runs.
        holder.getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(friend.concernType)) {//未关注状态，点击后，改为已关注状态
                    DebugLog.logErrorTagged("MineCircleActivity", "onClick:" + friend.userName + ", type：" + friend.concernType);
                    Toast.makeText(context, "已关注", Toast.LENGTH_SHORT).show();
                    listener.onFriendAction(friend, friend.userName, "1");
                } else if ("1".equals(friend.concernType)) {
                    DebugLog.logErrorTagged("MineCircleActivity", "onClick:" + friend.userName + ", type：" + friend.concernType);
                    Toast.makeText(context, "已取消关注", Toast.LENGTH_SHORT).show();
                    listener.onFriendAction(friend, friend.userName, "0");
                }

            }
        });

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. Each setter
     * stores the view passed in and returns it.
     */
    public class FriendViewHolder {

        public ImageView headImg;
        public TextView name;
        public TextView phone;
        public TextView button;

        public TextView getName() {
            return name;
        }

        public TextView setName(TextView name) {
            this.name = name;
            return name;
        }

        public ImageView getHeadImg() {
            return headImg;
        }

        public ImageView setHeadImg(ImageView headImg) {
            this.headImg = headImg;
            return headImg;
        }

        public TextView setPhone(TextView phone) {
            this.phone = phone;
            return phone;
        }

        public TextView getPhone() {
            return phone;
        }

        public TextView setButton(TextView button) {
            this.button = button;
            return button;
        }

        public TextView getButton() {
            return button;
        }
    }
}

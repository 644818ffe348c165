/*
 * Lists phone contacts as item_phone_friends rows, each showing the contact's alias, an avatar and
 * a status line. The avatar comes from the device contacts provider or is a default picture. The
 * single action button takes both its label and its click action from getStatus. "0" invites by
 * phone number, "1" follows by name and "12" unfollows by name, each through the
 * TextActionListener. Every getView call builds a new row, so nothing carries over from a recycled
 * view.
 */
package app.ui.adapter;


import com.torsazo.sanping.gudou.R;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import image.photo.ImageLoader2;
import app.main.DrawableIds;
import app.main.ViewIds;
import app.usercenter.dynamic.TextActionListener;
import user.session.ContactItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class PhoneContactAdapter extends BaseAdapter {

    public List<ContactItem> contacts;
    public Context context;
    public PhoneContactViewHolder holder;
    public TextActionListener listener;

    public PhoneContactAdapter(Context context) {
        this.context = context;
    }

    public void setListener(TextActionListener listener) {
        this.listener = listener;
    }

    public void setContacts(List<ContactItem> list) {
        this.contacts = list;
    }

    @Override
    public int getCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts == null ? null : contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns null for a missing or empty list. getCount is zero in both cases, so a list view
        // makes no getView calls then.
        if (null == contacts || contacts.size() == 0) {
            return null;
        }
        final ContactItem contact = contacts.get(position);

        // convertView is ignored and a new layout is inflated every time. The holder field is
        // overwritten on each call, so it only refers to the last row built.
        holder = new PhoneContactViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.item_phone_friends, null);//得到要显示的布局
        holder.setName((TextView) convertView.findViewById(ViewIds.itemTv));
        holder.setStatus((TextView) convertView.findViewById(ViewIds.itemUname));
        holder.setAvatar((ImageView) convertView.findViewById(ViewIds.item_headImg));
        holder.getName().setText(contacts.get(position).getAlias());
        // An update time of zero selects the default picture; any other value reads the photo from
        // the contacts provider.
        if (0L == contact.getUpdateTime()) {
            holder.getAvatar().setImageResource(DrawableIds.my_userpic);
        } else {
            // getPosition supplies the contact id for the URI; for example, 42 gives
            // Contacts.CONTENT_URI with /42 appended.
            Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contact.getPosition());
            Bitmap img;
            // The stream is closed in finally even if decoding or the circle crop throws, and a
            // failure while closing is ignored.
            InputStream photo = ContactsContract.Contacts.openContactPhotoInputStream(
                    context.getContentResolver(), uri);
            try {
                img = ImageLoader2.toCircleBitmap(BitmapFactory.decodeStream(photo));
            } finally {
                if (photo != null) {
                    try {
                        photo.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            BitmapDrawable aDrawable = new BitmapDrawable(img);
            holder.getAvatar().setImageDrawable(aDrawable);
        }

        holder.setButton((TextView) convertView.findViewById(ViewIds.btn_invite));
        // The status is read at tap time from the captured contact but is not changed here. The
        // row keeps the same button until new contacts are set and the list is redrawn. The toasts
        // read "invite succeeded", "follow succeeded" and "unfollowed", and each shows before the
        // listener runs. Any other status does nothing.
        holder.getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(contact.getStatus())) {
                    Toast.makeText(context,"邀请成功！",Toast.LENGTH_SHORT).show();
                    listener.onValueSelected(contact.getPhoneNumber());
                } else if ("1".equals(contact.getStatus())) {
                    Toast.makeText(context, "关注成功！", Toast.LENGTH_SHORT).show();
                    listener.onValuePairSelected(contact.getName(), "1");
                } else if ("12".equals(contact.getStatus())) {
                    Toast.makeText(context, "已取消关注", Toast.LENGTH_SHORT).show();
                    listener.onValuePairSelected(contact.getName(), "0");
                }
            }
        });

        // "0" shows an invite button and a not-registered notice. "1" and "12" show the contact's
        // name after the "U互动:" label, with a follow or a followed button. Any other status keeps
        // the freshly inflated layout's defaults.
        if ("0".equals(contact.getStatus())) {
            holder.getButton().setBackground(context.getResources().getDrawable(DrawableIds.bg_border_invite));
            holder.getButton().setText("邀请");
            holder.getStatus().setText("尚未注册谷豆TV");
        } else if ("1".equals(contact.getStatus())) {
            holder.getButton().setBackground(context.getResources().getDrawable(DrawableIds.bg_border_to_concern));
            holder.getButton().setText("关注");
            holder.getStatus().setText("U互动:" + contact.getName());
        } else if ("12".equals(contact.getStatus())) {
            //已关注按钮
            holder.getButton().setBackground(context.getResources().getDrawable(DrawableIds.bg_border_concerned));
            holder.getButton().setText("已关注");
            holder.getStatus().setText("U互动:" + contact.getName());
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    /**
     * A non-static inner class holding the row's four views. Each setter stores the view passed in
     * and returns it.
     */
    public class PhoneContactViewHolder {

        public ImageView avatar;
        public TextView name;
        public TextView status;
        public TextView button;

        public ImageView getAvatar() {
            return avatar;
        }

        public ImageView setAvatar(ImageView avatar) {
            this.avatar = avatar;
            return avatar;
        }

        public TextView getName() {
            return name;
        }

        public TextView setName(TextView name) {
            this.name = name;
            return name;
        }

        public TextView getStatus() {
            return status;
        }

        public TextView setStatus(TextView status) {
            this.status = status;
            return status;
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

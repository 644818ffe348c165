package app.usercenter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;

import h.f.a.v.g.d_2;

public class LoginAvatarTarget extends d_2 {

	/**
	 * Only the image view reaches the base class; the activity argument is not kept.
	 */
	public LoginAvatarTarget(MyLoginActivity activity, ImageView imageView) {
		super(imageView);
	}

	/**
	 * Neither callback touches the view, so loaded and error drawables are both dropped here.
	 */
	@Override
	public void b_5(Drawable resource) {

	}

	@Override
	public void a(Drawable errorDrawable) {

	}
}

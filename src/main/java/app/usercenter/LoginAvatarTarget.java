/*
 * Glide target that draws loaded drawables into the given ImageView. The empty onLoadStarted and
 * onLoadCleared skip the base class's placeholder handling, so the view keeps its current image
 * while a load starts or after it is cleared.
 */
package app.usercenter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;

import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class LoginAvatarTarget extends GlideDrawableImageViewTarget {

	public LoginAvatarTarget(MyLoginActivity activity, ImageView imageView) {
		super(imageView);
	}

	@Override
	public void onLoadStarted(Drawable resource) {

	}

	@Override
	public void onLoadCleared(Drawable errorDrawable) {

	}
}

/*
 * Shows saved login entries in an autocomplete list, each with its loginTime as label and text, an
 * avatar looked up by account, and a remove control. bindItem relies on the view order given by
 * createViewIds, and a click on the remove control drops the row and deletes the stored history
 * entry keyed by loginTime.
 */
package app.ui.adapter;


import com.torsazo.sanping.gudou.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanLoginHistory;

import java.util.ArrayList;

import h.y.d.b.adapter.FilterableAdapter;
import app.main.DrawableIds;
import app.main.ViewIds;
import app.sync.UserCache;
import app.image.ImageLoadListener;
import app.image.ImageLoader2;
import app.report.util.Logger2;

public class LoginHistoryAdapter extends FilterableAdapter<BeanLoginHistory>
{
	public LoginHistoryAdapter(Context ctx, ArrayList<BeanLoginHistory> list)
	{
		super(ctx, R.layout.simple_list_item_for_autocomplete);

		setData(list);
	}

	@Override
	public String labelOf(BeanLoginHistory entity)
	{
		return entity.loginTime;
	}

	@Override
	public void bindItem(int pos, BeanLoginHistory loginHistory)
	{
		// Captured at bind time, so the click below deletes the entry of the row bound here.
		final String id = getItem(pos).loginTime;

		final String userId = getItem(pos).account;

		// views are looked up by their index in createViewIds()
		ImageView photoView = getImageView(2);
		loadAvatar(photoView, userId);

		getTextView(1)
				.setText(getItem(pos).loginTime);

		// pos is fixed when the row is bound; the click removes that index from the adapter and
		// then deletes the cached history under the captured loginTime.
		findView(3).setOnClickListener(v -> {
			removeAt(pos);

			UserCache.removeLoginHistory(id);
		});

	}

	public final void loadAvatar(final ImageView imgView, final String id)
	{

		// Takes the context from the view itself. The loaded bitmap is rounded before it is set,
		// null bitmaps are only logged, and exceptions in that step are ignored.
		ImageLoader2.getInstance(imgView.getContext()).displayImage(id, imgView,
				DrawableIds.my_userpic, 50, 50, new ImageLoadListener()
				{

					@Override
					public void onImageLoaded(String path, ImageView imageView, Bitmap bmp)
					{
						if (bmp == null)
						{
							Logger2.forTag("jdoeChatAdapter").debug("bmp == null");
							return;
						}
						try
						{
							bmp = image.photo.ImageLoader2.toCircleBitmap(bmp);

							imgView.setImageBitmap(bmp);
							imgView.setScaleType(ImageView.ScaleType.FIT_XY);
							imgView.setAdjustViewBounds(true);
						} catch (Exception e)
						{
						}
					}
				});

	}

	@Override
	public int[] createViewIds()
	{
		// Order matters: index 1 is the text, 2 the photo and 3 the remove control, as bindItem
		// uses them.
		return new int[] {

		ViewIds.ll_simple_item,

		ViewIds.simple_item_text,

		ViewIds.simple_item_photo,

		ViewIds.simple_item_remove,

		};
	}

}

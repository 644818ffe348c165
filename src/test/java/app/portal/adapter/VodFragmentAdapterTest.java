package app.portal.adapter;

import static launcher.FromStart.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsanex.dvt4.logic.portal.user.entity.BeanPosterOverlay;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.torsazo.sanping.gudou.R;

import java.util.List;

import launcher.FromStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The VOD grid's poster: an image overlay shows its image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VodFragmentAdapterTest extends FromStart.Base {

    /** A programme whose overlay names an image (bottom right) shows that image over its poster. */
    @Test
    public void imageOverlayShowsItsImage() throws Exception {
        BeanProgram program = new BeanProgram();
        program.programName = "River Town";
        BeanPosterOverlay overlay = new BeanPosterOverlay();
        overlay.setPosition(start.servers.portal.base() + "/img/badge.png");
        overlay.setType("4");
        program.posterOverlays.add(overlay);
        VodFragmentAdapter adapter = new VodFragmentAdapter(start.application);
        adapter.setItems(List.of(program));
        View row = adapter.getView(0, null, new FrameLayout(start.application));
        RelativeLayout overlays = row.findViewById(R.id.rl_posteroverlay);
        assertEquals(1, overlays.getChildCount());
        ImageView image = (ImageView) overlays.getChildAt(0);
        await(() -> image.getDrawable() != null);
    }
}

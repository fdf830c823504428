/*
 * Full-screen loading overlay for a live show. loading(text) makes it visible with a message and
 * starts an even rotation on the progress image. hide() hides it again and stops the animation.
 * loadLivePic replaces the default background with the show's cover. destroy releases the view
 * bindings.
 */
package app.zalletix.view.liveShow.realtime;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.u1city.androidframe.Component.imageLoader.ImageLoader;
import com.u1city.androidframe.common.text.TextHelper;

public class LiveShowLoadingView extends LinearLayout {

    @Bind(R.id.layout_live_show_progress_iv)
    ImageView mProgressIv;
    @Bind(R.id.live_show_loading_bg_iv)
    ImageView mBgIv;
    @Bind(R.id.live_show_loading_tv)
    TextView mLoadingTv;

    private Context mContext ;

    public LiveShowLoadingView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContext = context;
        inflate(context, R.layout.layout_live_show_loading, this);
        ButterKnife.bind(this);

        // The default background is set up front so the overlay shows something before any cover
        // URL arrives, or if none does.
        mBgIv.setImageResource(R.drawable.img_live_show_bg);

    }


    /**
     * 当Activity销毁时 需要调用此方法
     */
    public void destroy() {
        ButterKnife.unbind(this);
    }

    public void loading(String text) {
        setVisibility(VISIBLE);
        mLoadingTv.setText(text);
        // The animation is loaded afresh on each call, and the linear interpolator keeps the spin
        // at a constant speed instead of easing in and out.
        Animation rotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_dialog);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        mProgressIv.startAnimation(rotateAnimation);
    }

    public void loadLivePic(String livePicUrl) {
        // An empty URL keeps the current background; the default drawable also serves as the
        // placeholder while the cover loads.
        if (!TextHelper.isEmpty(livePicUrl)){
            ImageLoader.getInstance().load(livePicUrl, R.drawable.img_live_show_bg, mBgIv);
        }
    }

    public void hide(){
        setVisibility(GONE);
        // Clearing the animation stops the spin so that the next loading call starts a fresh
        // rotation.
        mProgressIv.clearAnimation();
    }

}

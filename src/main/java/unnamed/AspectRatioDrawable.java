/*
 * Wraps another drawable and shrinks the bounds it receives to a centred box worked out from the
 * aspect ratio and scale held in an AspectRatioState. The state is also returned as the constant
 * state, so drawables made from it share the ratio and scale. Intrinsic width and height are
 * reported as -1 (no intrinsic size), so the box depends only on the bounds the caller sets.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class AspectRatioDrawable extends WrapperDrawable{

  public final AspectRatioState state;
  public final Rect bounds = new Rect();

  public AspectRatioDrawable(AspectRatioState state, Resources resources){
    super(state, resources);
    this.state = state;
  }

  public AspectRatioDrawable(@NonNull Context context, @NonNull AspectRatioSpec badgeState){
    this(badgeState.createDrawable(context, true), badgeState.aspectRatio, badgeState.scale);
  }

  public AspectRatioDrawable(@NonNull Drawable foreground, float aspectRatio, float scale){
    this(new AspectRatioState(), null);

    state.aspectRatio = aspectRatio;
    state.scale = scale;
    setWrapped(foreground);
  }

  @NonNull
  @Override
  public final Drawable.ConstantState getConstantState(){
    wrapped.getChangingConfigurations();
    return state;
  }

  @Override
  public final int getIntrinsicWidth(){
    return -1;
  }

  @Override
  public final int getIntrinsicHeight(){
    return -1;
  }

  @Override
  public final void onBoundsChange(@NonNull Rect rect){
    bounds.set(rect);

    int width;
    int height;
    // For a ratio of 2, a scale of 1 and a 200x100 rect, width becomes 200 and height becomes 50.
    // That gives dx=0 and dy=(100-50)/2=25, so the wrapped drawable gets a 200x50 box centred
    // vertically. A scale below 1 enlarges dx and dy, shrinking the box further.
    if(state.aspectRatio == 1){
      // 1x1
      int minDim = Math.min(rect.width(), rect.height());
      width = minDim;
      height = minDim;
    }else if(state.aspectRatio > 1){
      // Wider than high
      width = rect.width();
      height = (int) (rect.height() / state.aspectRatio);
    }else{
      // Higher than wide
      width = (int) (rect.width() * state.aspectRatio);
      height = rect.height();
    }
    // dx and dy are cut from both sides, so the box stays centred. With odd differences, integer
    // division drops one pixel.
    int dx = (rect.width() - (int) (width * state.scale)) / 2;
    int dy = (rect.height() - (int) (height * state.scale)) / 2;
    bounds.left += dx;
    bounds.right -= dx;
    bounds.top += dy;
    bounds.bottom -= dy;
    super.onBoundsChange(bounds);
  }
}

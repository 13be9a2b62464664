/*
 * An ImageView that draws a centred play icon over its image and, when clicked, opens the film's
 * trailer URL in a YouTube app or a browser. The constructor reads the play-button attribute and
 * asks the PackageManager once whether any activity handles a YouTube intent or a web intent, and
 * caches both answers. Those two flags, the play-button flag and the trailer URL together decide
 * whether the icon is drawn, whether the view becomes clickable and which intent a click launches.
 * setFilmTrailerUrl only ever turns clickability on, so the play-button flag must be set before it
 * is called.
 */
package nz.co.garlerex.android.movie.abc.ui.elements;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.utils.UrlUtils;

public class FilmBadge extends ImageView
{

	private String filmPath;

	private Drawable playButtonOverlay;

	private boolean mBrowserAvailable;
	private boolean mPlayButtonVisible;

	private boolean mYouTubeAvailable;

	public FilmBadge(Context context)
	{
		this(context, null);
	}

	public FilmBadge(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public FilmBadge(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		// The TypedArray must be recycled, so the finally block releases it even if reading the
		// attribute throws.
		final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.FilmBadge, defStyle, 0);
		try
		{

			// This is an index into the R.styleable.FilmBadge array; the play button stays hidden
			// when the attribute is absent.
			int FILM_BADGE_PLAY_BUTTON_VISIBLE = 0;
			setPlayButtonVisible(styledAttributes.getBoolean(FILM_BADGE_PLAY_BUTTON_VISIBLE, false));
		}
		finally
		{

			styledAttributes.recycle();
		}

		// In the layout editor the PackageManager is not queried, so both availability flags stay
		// false and only a placeholder poster is shown.
		if (!isInEditMode())
		{

			final PackageManager pm = context.getPackageManager();
			// An empty video id still gives a vnd.youtube: URI, which is enough to find out
			// whether any activity handles that scheme.
			final List<ResolveInfo> youTubeActivities = pm.queryIntentActivities(getYouTubeIntent(""), 0);
			mYouTubeAvailable = youTubeActivities.size() > 0;
			// The URL is only a sample used to probe for a browser; it is never launched.
			final List<ResolveInfo> browserActivities = pm.queryIntentActivities(getBrowserIntent("http://somewebsite.com"), 0);
			mBrowserAvailable = browserActivities.size() > 0;
		}
		else
		{

			this.setImageResource(R.drawable.movie_default_image_portrait);
		}
	}

	private Intent getBrowserIntent(String url)
	{
		return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	}

	private Drawable getPlayButtonOverlay()
	{
		// The drawable is loaded on first draw and cached, so later onDraw calls do not reload it.
		if (playButtonOverlay == null)
		{
			playButtonOverlay = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_action_play_over_video_white, null);
		}

		return playButtonOverlay;
	}

	private Intent getYouTubeIntent(String videoId)
	{

		final Intent youTubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));

		youTubeIntent.putExtra("VIDEO_ID", videoId);
		youTubeIntent.putExtra("force_fullscreen", true);
		// FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the view's context is not an
		// Activity.
		youTubeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return youTubeIntent;
	}

	public String getFilmTrailerUrl()
	{

		return filmPath;
	}

	public String getYouTubeVideoId()
	{
		return UrlUtils.getYouTubeVideoIdFromUrl(filmPath);
	}

	public boolean isBrowserAvailable()
	{
		return mBrowserAvailable;
	}

	public boolean isPlayButtonVisible()
	{
		return mPlayButtonVisible;
	}

	public boolean isUrlValid()
	{

		// An empty or null path returns false before Patterns.WEB_URL is applied, so the matcher
		// never receives null.
		return !TextUtils.isEmpty(filmPath) && Patterns.WEB_URL.matcher(filmPath).matches();
	}

	public boolean isYouTubeAvailable()
	{
		return mYouTubeAvailable;
	}

	public boolean isYouTubeUrl()
	{
		// This is a plain substring test, so a short link such as youtu.be is not treated as
		// YouTube and falls through to the browser in performClick.
		return isUrlValid() && filmPath.contains("youtube.com");
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// The icon is drawn only when a trailer URL is set, the play button is enabled and at
		// least one app can open it.
		if (TextUtils.isEmpty(getFilmTrailerUrl()))
		{
			return;
		}
		if (!isPlayButtonVisible())
		{
			return;
		}
		if (!isYouTubeAvailable() && !isBrowserAvailable())
		{
			return;
		}

		final Drawable button = getPlayButtonOverlay();

		final int w = button.getIntrinsicWidth();
		final int h = button.getIntrinsicHeight();
		// This centres the icon using integer division; for example, a 300x200 view with a 48x48
		// icon gives left 126 and top 76.
		final int left = (getWidth() - w) / 2;
		final int top = (getHeight() - h) / 2;

		button.setBounds(left, top, left + w, top + h);
		button.draw(canvas);
	}

	@Override
	public boolean performClick()
	{
		// super.performClick runs first so click listeners still fire, and its result is returned
		// whether or not an intent is launched.
		final boolean consumed = super.performClick();
		if (!isPlayButtonVisible())
		{
			return consumed;
		}

		Intent launchIntent = null;

		// The YouTube app is preferred for youtube.com URLs when it is installed; otherwise the
		// browser is used; an invalid URL launches nothing.
		if (isUrlValid())
		{
			if (isYouTubeAvailable() && isYouTubeUrl())
			{
				final String videoId = getYouTubeVideoId();
				launchIntent = getYouTubeIntent(videoId);
			}
			else if (isBrowserAvailable())
			{
				launchIntent = getBrowserIntent(filmPath);
			}
		}
		if (launchIntent != null)
		{
			final Context context = getContext();
			context.startActivity(launchIntent);
		}
		return consumed;
	}

	public void setFilmTrailerUrl(String path)
	{
		this.filmPath = path;

		// The view becomes clickable only when all conditions hold, and nothing here sets it back
		// to false, so a later invalid URL leaves it clickable.
		if (isUrlValid() && isPlayButtonVisible() && (isYouTubeAvailable() || isBrowserAvailable()))
		{
			this.setClickable(true);
		}
	}

	public void setPlayButtonVisible(boolean visible)
	{
		mPlayButtonVisible = visible;

	}
}

package com.brivelia.mobileidlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brivelia.mobileidlib.R;

/**
 * Custom view - Download button with Download icon and text
 */
public class DownloadButton extends View implements View.OnTouchListener {

	/**
	 * Painted as a text area on the left and a square icon area on the right whose side equals the
	 * view height.
	 */
	private Paint paint;
	private String text = "";
	private Rect textBounds;
	private Rect touchRect;
	private boolean ignoreTouch = false;
	private boolean pressed;
	private Bitmap downloadImageDefault;
	private Bitmap downloadImagePressed;
	private float textSize;

	/**
	 * Static, so the colours resolved for the most recently constructed button apply to every
	 * instance.
	 */
	private static int BUTTON_COLOR_DEFAULT;
	private static int BUTTON_COLOR_PRESSED;
	// FIXME: fix hardcoded colors hexcodes
	private static final String TEXT_COLOR_PRESSED = "#E6E6E6";
	private static final String TEXT_COLOR_DEFAULT = "#545454";
	private static final int STROKE_WIDTH = 10;
	private static final int TEXT_PADDING = 60;

	/**
	 * Constructor if the class is used programmatically
	 * @param context The view's context
	 */
	public DownloadButton(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Constructor if the class is called from an XML layout file
	 * @param context The view's context
	 * @param attrs The attribute set used to apply the custom view
	 */
	public DownloadButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Obtain the text for the button from the custom attributes
		TypedArray a = context.getTheme().obtainStyledAttributes(
				attrs,
				R.styleable.DownloadButton,
				0, 0);
		// Without the attribute setText leaves the text empty, because onMeasure and onDraw
		// call text.length().
		setText(a.getString(R.styleable.DownloadButton_text));
		a.recycle();
		init(context);
	}

	/**
	 * Constructor if the class is called from an XML layout file
	 * @param context The view's context
	 * @param attrs The attribute set used to apply the custom view
	 * @param defStyle Default style in case the attribute set does not specify a style
	 */
	public DownloadButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Obtain the text for the button from the custom attributes
		TypedArray a = context.getTheme().obtainStyledAttributes(
				attrs,
				R.styleable.DownloadButton,
				0, 0);
		setText(a.getString(R.styleable.DownloadButton_text));
		a.recycle();
		init(context);
	}
	
	public void setText(String text) {
		this.text = text == null ? "" : text;
	}

	private void init(Context context) {
		BUTTON_COLOR_DEFAULT = ContextCompat.getColor(context, R.color.downloadButtonColorDefault);
		BUTTON_COLOR_PRESSED = ContextCompat.getColor(context, R.color.downloadButtonColorPressed);

		setClickable(true);
		pressed = false;
		downloadImageDefault = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_download_holo_light);
		downloadImagePressed = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_download_holo_dark);
		textBounds = new Rect();
		paint = new Paint();
		textSize = pixelsToSp(context, 18f);
		
		setOnTouchListener(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Background
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		canvas.drawRect(0f, 0f, getWidth(), getHeight(), paint);
		
		if (pressed)
			paint.setColor(BUTTON_COLOR_PRESSED);
		else
			paint.setColor(BUTTON_COLOR_DEFAULT);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(STROKE_WIDTH);
		canvas.drawRect(0f, 0f, getWidth(), getHeight(), paint);

		if (pressed)
			paint.setColor(Color.parseColor(TEXT_COLOR_PRESSED));
		else
			paint.setColor(Color.parseColor(TEXT_COLOR_DEFAULT));
		// Text
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1);
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
		// Text size is 30 % of the height. A 120 px tall button uses 36 px text.
		paint.setTextSize((int)(getHeight() * 0.3));

		// Centre of the text area left of the icon square. At 400 x 120 it is (400 - 120) / 2 =
		// 140. Subtracting the bounds' centre centres the glyphs on that point.
		int x = (getWidth() - getHeight()) / 2;
		int y = getHeight() / 2;

		paint.getTextBounds(text, 0, text.length(), textBounds);
		canvas.drawText(text, x - textBounds.centerX(), y - textBounds.centerY(), paint);

		// Icon area
		if (pressed)
			paint.setColor(BUTTON_COLOR_PRESSED);
		else
			paint.setColor(BUTTON_COLOR_DEFAULT);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(getWidth() - getHeight(), 0f, getWidth(), getHeight(), paint);

		paint.setColor(Color.BLACK);
		// Icon
		x = getWidth() - getHeight() + (getHeight() / 2) - (downloadImageDefault.getWidth() / 2);
		y = getHeight() / 2 - downloadImageDefault.getHeight() / 2;
		if (pressed)
			canvas.drawBitmap(downloadImagePressed, x, y, paint);
		else
			canvas.drawBitmap(downloadImageDefault, x, y, paint);
		// Cleared after every draw, so the pressed look lasts only until the next redraw.
		pressed = false;
	}

	// Converts a pixel value to scaled pixels
	public static float pixelsToSp(Context context, float px) {
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		return px/scaledDensity;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		// Get the measured size
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);

		paint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
		paint.setTextSize((int)(height * 0.3));
		paint.getTextBounds(text, 0, text.length(), textBounds);
		int desiredWidth;
		// Empty text asks for 300 px.
		if (textBounds.width() == 0)
			desiredWidth = 300;
		else
			desiredWidth = textBounds.width() + height + TEXT_PADDING;

		switch (widthMode) {
		case MeasureSpec.EXACTLY:
			break;

		case MeasureSpec.AT_MOST:
			width = Math.min(desiredWidth, width);
			break;

		default:
			width = desiredWidth;
			break;
		}
		setMeasuredDimension(width, height);
		// The text area is the measured width minus the icon square.
		ellipsizeText(width - height);
	}
	
	/**
	 * Keeps a 40 px margin and does nothing if less than 40 px is available. The field text itself
	 * is overwritten, so the full string is lost until setText. Trimming stops once nothing is left
	 * before the ellipsis, even if it is still too wide.
	 */
	private void ellipsizeText(int maxTextWidth) {
		// Ellipsize the text if it exceeds the available width
		// FIXME: use internationalized string
		if(maxTextWidth - 40 < 0) return;
		while(textBounds.width() >= maxTextWidth - 40) {
			int index = text.length() / 2;
			// Inserts "..." in the middle, then each pass drops one character on each side of it.
			// For example, "abcdef" becomes "abc...def", then "ab...ef".
			text = text.substring(0, index) + "..." + text.substring(index);
			do {
				index = text.indexOf("...");
				if (index == 0) return;
				text = text.substring(0, index - 1) + "..." + text.substring(index + 4);
				paint.getTextBounds(text, 0, text.length(), textBounds);
			} while(textBounds.width() >= maxTextWidth - 40);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// After a drag leaves the button, every event except UP is ignored until the gesture ends.
		if (ignoreTouch && (event.getAction() != MotionEvent.ACTION_UP))
			return false;
		
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressed = true;
			touchRect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
			postInvalidate();
			
			// Returning false lets the view's own touch handling run, so click listeners still
			// fire.
			return false;
			
		case MotionEvent.ACTION_MOVE:
			// Event coordinates are relative to the view. Adding left and top compares them in the
			// parent coordinates that touchRect uses.
			if (!touchRect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
				pressed = false;
				postInvalidate();
				ignoreTouch = true;
			}
			
			return false;
			
		case MotionEvent.ACTION_UP:
			pressed = false;
			ignoreTouch = false;
			postInvalidate();
			
			return false;
		}
		// Any other action, such as ACTION_CANCEL, is consumed and leaves pressed unchanged.
		return true;
	}
}

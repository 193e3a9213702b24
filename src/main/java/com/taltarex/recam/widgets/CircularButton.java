/*
 * Draws a filled circle with a soft shadow behind whatever image the ImageView shows. Colors come
 * from the CircularButton styled attributes or from the setters. onSizeChanged works out the
 * center and radius and then reapplies the shadow, because the shadow's blur depends on the
 * radius. onDraw paints the circle first and then lets ImageView draw its image on top.
 */
package com.taltarex.recam.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.taltarex.recam.R;

public class CircularButton extends ImageView {

	/**
	 * Fraction of the radius kept for the shadow. For a 200 px wide view the radius is 100, the
	 * circle is drawn at radius 85 and the shadow blur is 15.
	 */
	private static float shadowRatio = 0.15f;

	private int buttonColor = Color.WHITE, shadowColor = Color.GRAY, radius;

	private float centerX, centerY;

	private Paint paint;

	public CircularButton(Context context) {
		super(context);
		init(context, null);
	}

	public CircularButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public CircularButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Shadow layers set on shape paints need a software layer to show up on many releases,
			// so the view opts out of hardware drawing.
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);

		if (attrs != null) {

			TypedArray attributes = context.obtainStyledAttributes(attrs,
					R.styleable.CircularButton);

			buttonColor = attributes.getColor(R.styleable.CircularButton_buttonColor, buttonColor);
			shadowColor = attributes.getColor(R.styleable.CircularButton_shadowColor, shadowColor);

			attributes.recycle();
		}

		setButtonColor(buttonColor);

	}

	public int getButtonColor() {
		return buttonColor;
	}

	public int getShadowColor() {
		return shadowColor;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The circle is drawn before super.onDraw so the ImageView content lands on top of it.
		canvas.drawCircle(centerX, centerY, radius - (radius * shadowRatio),
				paint);
		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		centerX = w / 2;
		centerY = h / 2;
		// Integer math truncates odd sizes: w=101 and h=80 give centerX 50, centerY 40 and radius
		// 40.
		radius = Math.min(w, h) / 2;

		// Until the first size change the radius is 0, so the shadow is only given a real blur
		// here, once the radius is known.
		setShadowColor(shadowColor);
	}

	public void setButtonColor(int buttonColor) {
		this.buttonColor = buttonColor;
		paint.setColor(this.buttonColor);
		invalidate();
	}

	public void setShadowColor(int shadowColor) {
		this.shadowColor = shadowColor;
		paint.setShadowLayer(radius * shadowRatio, 0f, 0f, this.shadowColor);
		invalidate();
	}

}

// Stand-in for the tourguide library's ChainTourGuide (the library is not served by any registry).
// Each step dims the whole window, leaves a hole over its target view and shows the step's title
// and description beside it; a tap on the overlay removes it and shows the next step.
package tourguide.tourguide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class ChainTourGuide {
    private final Activity activity;
    private ToolTip toolTip = new ToolTip();
    private Overlay overlay = new Overlay();
    private View target;

    private ChainTourGuide(Activity activity) {
        this.activity = activity;
    }

    public static ChainTourGuide init(Activity activity) {
        return new ChainTourGuide(activity);
    }

    public ChainTourGuide setToolTip(ToolTip toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public ChainTourGuide setOverlay(Overlay overlay) {
        this.overlay = overlay;
        return this;
    }

    /** Keeps the step for playInSequence. A null target puts the tip in the middle, with no hole. */
    public ChainTourGuide playLater(View target) {
        this.target = target;
        return this;
    }

    public void playInSequence(Sequence sequence) {
        show(sequence.steps, 0);
    }

    private void show(List<ChainTourGuide> steps, int index) {
        if (index >= steps.size()) {
            return;
        }
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        StepView stepView = new StepView(activity, steps.get(index));
        stepView.setOnClickListener(view -> {
            window.removeView(stepView);
            show(steps, index + 1);
        });
        window.addView(stepView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static class StepView extends FrameLayout {
        private final ChainTourGuide step;
        private final LinearLayout tip;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private RectF hole;

        StepView(Context context, ChainTourGuide step) {
            super(context);
            this.step = step;
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            int maxWidth = (int) (280 * getResources().getDisplayMetrics().density);
            tip = new LinearLayout(context);
            tip.setOrientation(LinearLayout.VERTICAL);
            tip.setPadding(padding, padding, padding, padding);
            tip.setBackgroundColor(step.toolTip.backgroundColor);
            TextView title = new TextView(context);
            title.setText(step.toolTip.title);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            TextView description = new TextView(context);
            description.setText(step.toolTip.description);
            for (TextView text : new TextView[]{title, description}) {
                text.setTextColor(Color.WHITE);
                text.setMaxWidth(maxWidth);
                tip.addView(text);
            }
            addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            paint.setColor(step.overlay.backgroundColor);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            View target = step.target;
            hole = null;
            if (target != null && target.isAttachedToWindow()) {
                int[] targetLocation = new int[2];
                int[] ownLocation = new int[2];
                target.getLocationInWindow(targetLocation);
                getLocationInWindow(ownLocation);
                float x = targetLocation[0] - ownLocation[0];
                float y = targetLocation[1] - ownLocation[1];
                hole = new RectF(x, y, x + target.getWidth(), y + target.getHeight());
            }
            int width = tip.getMeasuredWidth();
            int height = tip.getMeasuredHeight();
            RectF anchor = hole != null ? hole : new RectF(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f, getHeight() / 2f);
            int vertical = step.toolTip.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int horizontal = step.toolTip.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            float tipY = vertical == Gravity.BOTTOM ? anchor.bottom
                    : vertical == Gravity.TOP ? anchor.top - height : anchor.centerY() - height / 2f;
            float tipX = anchor.centerX() - width / 2f;
            if (horizontal == Gravity.LEFT) {
                tipX = vertical == Gravity.BOTTOM || vertical == Gravity.TOP ? anchor.right - width : anchor.left - width;
            } else if (horizontal == Gravity.RIGHT) {
                tipX = vertical == Gravity.BOTTOM || vertical == Gravity.TOP ? anchor.left : anchor.right;
            }
            int x = (int) Math.max(0, Math.min(tipX, getWidth() - width));
            int y = (int) Math.max(0, Math.min(tipY, getHeight() - height));
            tip.layout(x, y, x + width, y + height);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (hole != null && step.overlay.style == Overlay.Style.Rectangle) {
                path.addRect(hole, Path.Direction.CW);
            } else if (hole != null && step.overlay.style == Overlay.Style.Circle) {
                float radius = (float) Math.hypot(hole.width(), hole.height()) / 2f;
                path.addCircle(hole.centerX(), hole.centerY(), radius, Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
            super.dispatchDraw(canvas);
        }
    }
}

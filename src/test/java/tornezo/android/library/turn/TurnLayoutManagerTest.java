package tornezo.android.library.turn;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TurnLayoutManagerTest {

    @Test
    public void verticalStartListBendsItsItemsAlongTheArc() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new TurnLayoutManager(activity, Gravity.START, LinearLayoutManager.VERTICAL, 300, 50, false));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = new View(parent.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(40, 50));
                return new RecyclerView.ViewHolder(v) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() { return 8; }
        });
        rv.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 200, 400);

        // center of the arc: level with the list's middle (y = 200)
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            double y = Math.abs(200 - (child.getTop() + 25));
            int expected = (int) (50 + Math.sqrt(300 * 300 - y * y) - 300);
            assertEquals("left of item " + i, expected, child.getLeft());
        }
        assertEquals(8, rv.getChildCount());
        assertEquals(-6, rv.getChildAt(0).getLeft());
        assertEquals(48, rv.getChildAt(4).getLeft());
    }
}

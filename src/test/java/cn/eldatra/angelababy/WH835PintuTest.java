/*
 * Plays the puzzle screen through touch events sent to its block views and checks layout, move
 * counting and level progression. Each test starts from the activity opened by the start screen's
 * begin button. Positions are read back from each block's RelativeLayout margins and turned into
 * cell indices on a 318-pixel panel; a block is home when its id minus RES_ID_BASE equals its
 * cell. solve() finishes any level by dragging blocks home key by key, and its drop count is
 * checked against the screen's step message.
 */
package cn.eldatra.angelababy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The puzzle screen as the start screen opens it, played with a finger's touches on its blocks. */
@RunWith(RobolectricTestRunner.class)
public class WH835PintuTest {

	private WH835Pintu puzzle;
	private RelativeLayout panel;

	/**
	 * Runs before each test, so every test begins with a freshly shuffled three-by-three level.
	 */
	@Before
	public void openFromStartScreen() {
		puzzle = Robolectric.buildActivity(WH835Pintu.class,
				BleachTest.clickOnStartScreen(R.id.begin_button)).setup().get();
		panel = puzzle.findViewById(R.id.MovePanel);
	}

	@Test
	public void opensFirstPictureInShuffledThreeByThreeBlocks() {
		assertEquals(9, panel.getChildCount());
		Set<Integer> cells = new HashSet<>(), homes = new HashSet<>();
		for (int i = 0; i < 9; i++) {
			View block = panel.getChildAt(i);
			// Margins must be whole multiples of the 106-pixel block width, so each block sits
			// exactly on a cell of the 318-pixel panel.
			assertEquals(0, at(block).leftMargin % 106);
			assertEquals(0, at(block).topMargin % 106);
			cells.add(cellOf(block, 3));
			homes.add(block.getId());
			assertEquals(106, bitmapOf(block).getWidth());
		}
		// Nine distinct cells and nine distinct ids mean no two blocks overlap and each piece of
		// the picture appears once.
		assertEquals(9, cells.size());
		assertEquals(9, homes.size());
		// Pictures are compared by their centre pixel only.
		assertEquals(centreOf(picture(R.drawable.beauty1)), centreOf(puzzle.sourcePicture));
		assertEquals(View.INVISIBLE, puzzle.findViewById(R.id.next).getVisibility());
		assertEquals("Angela 拼图", text(R.id.TextInfo_1));
		assertTrue(text(R.id.TextInfo_2).contains("picWidth = 106, picHeight = 106"));
		assertEquals("可以开始，看总共要多少步", text(R.id.TextInfo_3));
		for (int id : new int[] {R.id.TextInfo_1, R.id.TextInfo_2, R.id.TextInfo_3, R.id.MovePanel}) {
			assertOnScreen(puzzle.findViewById(id));
		}
	}

	@Test
	public void dropSwapsWithTheBlockThereAndDragStaysInsidePanel() {
		// Any two distinct blocks will do; their starting margins are recorded so the swap can be
		// checked in both directions.
		View first = puzzle.cellBlocks.get(4), second = puzzle.cellBlocks.get(5);
		int firstX = at(first).leftMargin, firstY = at(first).topMargin;
		int secondX = at(second).leftMargin, secondY = at(second).topMargin;
		// Dropping 20 pixels inside the second block's cell must snap the first block onto that
		// cell and send the second to the first's old cell.
		drag(first, secondX + 20, secondY + 20);
		assertEquals(secondX, at(first).leftMargin);
		assertEquals(secondY, at(first).topMargin);
		assertEquals(firstX, at(second).leftMargin);
		assertEquals(firstY, at(second).topMargin);
		assertEquals("Angela 拼图移动了1步", text(R.id.TextInfo_1));

		touch(first, MotionEvent.ACTION_DOWN, 0, 0);
		// A move far past the panel is clamped to the last cell origin, 318 − 106 = 212, and a
		// move far before it to 0.
		touch(first, MotionEvent.ACTION_MOVE, 1000, 1000);
		assertEquals(212, at(first).leftMargin);
		assertEquals(212, at(first).topMargin);
		touch(first, MotionEvent.ACTION_MOVE, -1000, -1000);
		assertEquals(0, at(first).leftMargin);
		assertEquals(0, at(first).topMargin);
		touch(first, MotionEvent.ACTION_UP, -1000, -1000);
		// Released at the clamped top-left, the block lands in cell 0, and this drop counts as the
		// second step.
		assertEquals(0, cellOf(first, 3));
		assertEquals("Angela 拼图移动了2步", text(R.id.TextInfo_1));

		// A press and lift without moving leaves the block in place and must not add a step.
		touch(first, MotionEvent.ACTION_DOWN, 0, 0);
		touch(first, MotionEvent.ACTION_UP, 0, 0);
		assertEquals("Angela 拼图移动了2步", text(R.id.TextInfo_1));
	}

	@Test
	public void solvedPuzzleShowsStepsAndNextThenIgnoresTouches() {
		// solve returns its own count of moving drops, which the finished message must report
		// exactly.
		int drops = solve();
		View next = puzzle.findViewById(R.id.next);
		assertEquals(View.VISIBLE, next.getVisibility());
		assertOnScreen(next);
		String steps = "Angela 拼图共" + drops + "步完成";
		assertEquals(steps, text(R.id.TextInfo_1));

		View block = panel.getChildAt(0);
		int x = at(block).leftMargin, y = at(block).topMargin;
		// Aims at another column (212 if the block sits at x 0, else 0), so the drag would move
		// the block if the solved board still took touches.
		drag(block, x == 0 ? 212 : 0, y);
		assertEquals(x, at(block).leftMargin);
		assertEquals(y, at(block).topMargin);
		assertEquals(steps, text(R.id.TextInfo_1));
	}

	@Test
	public void nextGrowsTheGridToEightThenBackToThreeWithTheNextPicture() {
		int[] pictures = {R.drawable.beauty2, R.drawable.beauty3, R.drawable.beauty4,
				R.drawable.beauty5, R.drawable.beauty6, R.drawable.beauty1};
		for (int level = 0; level < 6; level++) {
			int drops = solve();
			assertEquals("Angela 拼图共" + drops + "步完成", text(R.id.TextInfo_1));
			puzzle.findViewById(R.id.next).performClick();

			// Levels 0 to 4 grow the grid to 4 through 8 blocks per side, and the sixth Next wraps
			// back to 3; block width is 318 / n rounded down, e.g. n = 7 gives 45.
			int n = level < 5 ? level + 4 : 3;
			assertEquals(n * n, panel.getChildCount());
			assertEquals(318 / n, bitmapOf(panel.getChildAt(0)).getWidth());
			// pictures[level] is the picture expected after that level's Next, ending on the first
			// picture again.
			assertEquals(centreOf(picture(pictures[level])), centreOf(puzzle.sourcePicture));
			assertEquals(View.INVISIBLE, puzzle.findViewById(R.id.next).getVisibility());
			assertEquals("Angela 拼图", text(R.id.TextInfo_1));
		}
	}

	@Test
	public void exitMenuItemClosesPuzzle() {
		Menu menu = shadowOf(puzzle).getOptionsMenu();
		assertEquals("EXIT", menu.findItem(WH835Pintu.END_ID).getTitle().toString());
		// Dispatches the menu item as a tap would, which must make the activity finish.
		menu.performIdentifierAction(WH835Pintu.END_ID, 0);
		assertTrue(puzzle.isFinishing());
	}

	/** Drags each block home in turn until every block is home; returns the drops that moved one. */
	private int solve() {
		int n = (int) Math.sqrt(panel.getChildCount()), size = 318 / n, key = 0, drops = 0;
		// key == 0 forces at least one drag; after that the loop stops as soon as allHome holds.
		for (; key == 0 || !allHome(n); key++) {
			View block = panel.findViewById(puzzle.RES_ID_BASE + key);
			// A drag of a block already in its cell is not counted, matching the screen, which
			// adds no step for a drop that moves nothing.
			drops += cellOf(block, n) == key ? 0 : 1;
			// Home origin of a key: key 5 on a 3×3 grid goes to x = 106 × (5 % 3) = 212, y = 106 ×
			// (5 / 3) = 106.
			drag(block, size * (key % n), size * (key / n));
		}
		return drops;
	}

	private boolean allHome(int n) {
		for (int i = 0; i < panel.getChildCount(); i++) {
			View block = panel.getChildAt(i);
			// Ids are RES_ID_BASE plus the home cell, so subtracting the base gives the cell the
			// block belongs in.
			if (block.getId() - puzzle.RES_ID_BASE != cellOf(block, n)) {
				return false;
			}
		}
		return true;
	}

	/** A finger's press on the block, a move to the given margins, and its lift there. */
	private static void drag(View block, int x, int y) {
		touch(block, MotionEvent.ACTION_DOWN, at(block).leftMargin, at(block).topMargin);
		touch(block, MotionEvent.ACTION_MOVE, x, y);
		touch(block, MotionEvent.ACTION_UP, x, y);
	}

	private static void touch(View block, int action, int x, int y) {
		// The target margins are passed as the event's coordinates; downTime and eventTime are 0
		// and no meta state is set.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		block.dispatchTouchEvent(event);
		// recycle returns the event to MotionEvent's pool once the view has handled it.
		event.recycle();
	}

	private static RelativeLayout.LayoutParams at(View block) {
		return (RelativeLayout.LayoutParams) block.getLayoutParams();
	}

	private static int cellOf(View block, int n) {
		int size = 318 / n;
		// Row times n plus column, e.g. n = 3 with left 106 and top 212 gives 3 × 2 + 1 = 7.
		return n * (at(block).topMargin / size) + at(block).leftMargin / size;
	}

	private static Bitmap bitmapOf(View block) {
		return ((BitmapDrawable) ((ImageView) block).getDrawable()).getBitmap();
	}

	private Bitmap picture(int drawable) {
		return BitmapFactory.decodeResource(puzzle.getResources(), drawable);
	}

	private static int centreOf(Bitmap picture) {
		return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
	}

	private String text(int id) {
		return ((TextView) puzzle.findViewById(id)).getText().toString();
	}

	private void assertOnScreen(View view) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		View screen = puzzle.getWindow().getDecorView();
		// The view must have a non-zero size and lie wholly inside the window's decor view.
		assertTrue(view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
				&& at[0] + view.getWidth() <= screen.getWidth()
				&& at[1] + view.getHeight() <= screen.getHeight());
	}
}

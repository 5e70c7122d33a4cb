/*
 * Puzzle screen. onCreate scales the chosen picture to the 318x318 panel and calls initPicBlocks,
 * which cuts it into blocks, scatters them over distinct cells and enables touches. onTouch drags
 * a block inside the panel, and on release snaps it to the nearest cell, swaps it with that cell's
 * occupant in both layout and cellBlocks, then calls checkOK. Once the puzzle is solved, touches
 * stop and the next button appears. Its click enlarges the grid and advances the picture, and it
 * must recompute picWidth, picHeight, maxX and maxY before initPicBlocks slices again.
 */
package cn.eldatra.angelababy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import net.youmi.android.AdManager;

/**
 * Sliding-tile style puzzle: the picture is cut into rows x cols blocks, shuffled, and each block
 * is dragged onto a cell where it swaps with the block already there. cellBlocks maps cell key
 * cols*row+col to the block at that cell; solved when every block's id equals RES_ID_BASE plus its
 * cell key.
 */
public class WH835Pintu extends Activity implements View.OnTouchListener {

	public static final int START_ID = (Menu.FIRST + 0);
	public static final int REARRARY_ID = (Menu.FIRST + 1);
	public static final int END_ID = (Menu.FIRST + 2);

	private TextView tv_1;
	private TextView tv_2;
	private TextView tv_3;

	RelativeLayout rl; // 放置图片块的相对布局对象 

	private float oldX, oldY; // 按下点的坐标 
	private int picX, picY; // 移动图片的当前坐标 
	private int maxX, maxY; // 移动图片的最大XY坐标 

	protected Bitmap sourcePicture; // 源图片 
	protected int initPicture = R.drawable.beauty1; // 指定初始图片资源编号
	int initPicIndex = 0;
	int initPics[]={R.drawable.beauty1,R.drawable.beauty2,R.drawable.beauty3,
					R.drawable.beauty4,R.drawable.beauty5,R.drawable.beauty6};

	private boolean startGame = false; // 判断是否开始游戏 
	private int moveSteps = 0; // 移动步数
	
	int MAXLevel = 8; // 拼图游戏最大行数
	int rows = 3,cols=3; // 从三行三列开始

	int RES_ID_BASE=1000; // 当前拼块ID的基础值
	int pViewHeight = 318; // 拼图面板高度值
	int pViewWidth = 318; // 拼图面板宽度
	/**
	 * Set once from the starting 3x3 grid (318/3 = 106). Later sizes come only from the
	 * next-button handler.
	 */
	int picHeight = pViewHeight/rows; // 拼图块高度
	int picWidth = pViewWidth/cols; // 拼图块宽度
	Date cd = new Date(); // 系统时间类对象
	/**
	 * Both generators are seeded from the same clock value, the second divided by 35, so row and
	 * column draws follow different sequences.
	 */
	Random rowRandom = new Random( cd.getTime() ); // 随机数发生器
	Random colRandom = new Random( cd.getTime()/35 ); // 随机数发生器

	/**
	 * Keys run from 0 to rows*cols-1, and every key holds exactly one block while a round is
	 * active.
	 */
	HashMap<Integer, ImageView> cellBlocks=new HashMap<Integer, ImageView>(); // 拼图块映射表

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case END_ID:
			finish();
			break;
		}
		// END_ID closes the activity; every item, including END_ID, is still passed to the
		// superclass.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, END_ID, 0, "EXIT");
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AdManager.init(this, "YOUR_APP_ID", "YOUR_APP_SECRET", 30, false);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.main);

		// 画面将要移动过去的按钮
		final Button nextB = findViewById(R.id.next);
		nextB.setVisibility(View.INVISIBLE);
		nextB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Grid goes 3x3, 4x4 ... 8x8, then wraps to 3x3. Example for 4x4: 318/4 = 79, so
				// maxX = 318-79 = 239.
				initPicIndex++;
				rows++;
				cols++;
				if(rows > MAXLevel){
					rows = 3;
					cols = 3;
				}
				picHeight = pViewHeight/rows;
				picWidth = pViewWidth/cols;
				maxX = pViewWidth - picWidth;
				maxY = pViewHeight - picHeight;
				String s = "Angela 拼图"+": picWidth = "+picWidth+", picHeight = "+picHeight+", maxX = "+maxX+", maxY = "+maxY;
				tv_2.setText(s);
				tv_2.setLines(2);
				// Wraps to the first picture after the last entry of initPics.
				if(initPicIndex==initPics.length)initPicIndex=0;
				Log.i("pintuN", "index"+initPicIndex);
				Log.i("pintuN", "index"+initPics[initPicIndex]);
				Bitmap mb=BitmapFactory.decodeResource(getResources(),
						initPics[initPicIndex]);
				sourcePicture=Bitmap.createScaledBitmap(mb, 
						pViewWidth, pViewHeight, false);
				Log.i("pintuN", "index"+sourcePicture.toString());
				initPicBlocks();
				tv_1.setText("Angela 拼图");
			}
		});

		// 获取布局管理器对象
		tv_1 = findViewById(R.id.TextInfo_1);
		tv_1.setText("Angela 拼图");
		
		Bitmap mb=BitmapFactory.decodeResource(getResources(),
				initPics[initPicIndex]);
		sourcePicture=Bitmap.createScaledBitmap(mb, 
				pViewWidth, pViewHeight, false);
		rl = findViewById(R.id.MovePanel);
		
		maxX = pViewWidth - picWidth;
		maxY = pViewHeight - picHeight;
		
		tv_2 = findViewById(R.id.TextInfo_2);
		String s = "Angela 拼图"+": picWidth = "+picWidth+", picHeight = "+picHeight+", maxX = "+maxX+", maxY = "+maxY;
		tv_2.setText(s);
		tv_2.setLines(2);
		
		tv_3 = findViewById(R.id.TextInfo_3);
	
        initPicBlocks();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Before a round starts or after it is solved, touches are ignored.
		if (!startGame)
			return false;

		// Raw screen coordinates keep the finger delta independent of the block moving under the
		// finger.
		final float x = event.getRawX();
		final float y = event.getRawY();
		String s;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.i("pintuX", "down");

			RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) v
					.getLayoutParams();
			// Starting margins and finger position recorded here are the base that MOVE adds the
			// delta to and that UP uses to find the start cell.
			picX = lp2.leftMargin;
			picY = lp2.topMargin;
			oldX = x;
			oldY = y;
			Log.i("pintuX", "down" + picX);
			Log.i("pintuX", "down" + picY);
			Log.i("pintuX", "down" + oldX);
			Log.i("pintuX", "down" + oldY);
			s = "Anjoy: x = " + (int) x + ": y = " + (int) y;
			tv_3.setText(s);
			break;

		case MotionEvent.ACTION_MOVE:
			Log.i("pintuX", "move");
			Log.i("pintuX", "move" + picX);
			Log.i("pintuX", "move" + picY);
			Log.i("pintuX", "move" + oldX);
			Log.i("pintuX", "move" + oldY);
			Log.i("pintuX", "move" + x);
			Log.i("pintuX", "move" + y);

			// 计算新的位置，不能移动到边界范围外 
			int nX = (int) (picX + x - oldX);
			// Clamps to 0..maxX. On 3x3, maxX = 212, so picX 212 plus a 150 px drag clamps back to
			// 212.
			nX = (nX < 0 ? 0 : nX);
			nX = (nX > maxX ? maxX : nX);
			
			int nY = (int) (picY + y - oldY);
			nY = (nY < 0 ? 0 : nY);
			nY = (nY > maxY ? maxY : nY);

			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v
					.getLayoutParams();
			lp.leftMargin = nX;
			lp.topMargin = nY;
			v.setLayoutParams(lp);

			s = "Angela 拼图"+": picWidth = "+picWidth+", picHeight = "+picHeight+", \npicX = "+nX+", picY = "+nY;
			Log.i("move", s);
			tv_3.setText(s);
			break;

		case MotionEvent.ACTION_UP:
			// Start cell comes from the margins recorded at DOWN, e.g. picX 212 gives (212+5)/106
			// = 2.
			int startCol = (picX+5)/picWidth; // +5可以消除拼图时误差影响问题
			int startRow = (picY+5)/picHeight;
			int startKey = cols*startRow+startCol;
			RelativeLayout.LayoutParams ulp = (RelativeLayout.LayoutParams) v
			.getLayoutParams();
			
			picX = ulp.leftMargin;
			// Rounds to the nearest cell edge: leftMargin 160 gives (160+53)/106*106 = 212.
			picX = (picX+picWidth/2)/picWidth*picWidth; // 重算坐标

			picY = ulp.topMargin;
			picY = (picY+picHeight/2)/picHeight*picHeight; // 重算坐标
		
			// 处理映射表
			int newCol = (picX+5)/picWidth;
			int newRow = (picY+5)/picHeight;
			int newKey = cols*newRow+newCol;
			// The occupant of the target cell moves to the start cell first. If both cells are the
			// same, displaced is v itself, and the later put leaves v mapped there.
			ImageView displaced = cellBlocks.get(newKey);
			RelativeLayout.LayoutParams lpN = (RelativeLayout.LayoutParams) displaced
					.getLayoutParams();
			lpN.leftMargin = picWidth*startCol;
			lpN.topMargin = picHeight*startRow;
			displaced.setLayoutParams(lpN);
			cellBlocks.put(startKey,displaced);
			// 调换完成
			
			lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
			lp.leftMargin = picX;
			lp.topMargin = picY;
			v.setLayoutParams(lp);
			cellBlocks.put(newKey,(ImageView)v);
			
			Log.i("pintuC","0A"+startRow);
			Log.i("pintuC","0A"+startCol);
			Log.i("pintuC","0A"+v.getId());
		
			Log.i("pintuC","0A"+newRow);
			Log.i("pintuC","0A"+newCol);
			Log.i("pintuC","0A"+displaced.getId());

			// A release that lands back on its own cell is not counted as a step.
			if (startGame && newKey != startKey) {
				moveSteps++;
			}

			// Checked after every release; success disables dragging until the next button begins
			// a new round.
			if (checkOK()) {
				s = "OK,看看下一张";
				Button nextB = findViewById(R.id.next);
				nextB.setVisibility(View.VISIBLE);
				startGame = false;
				tv_1.setText("Angela 拼图共"+moveSteps+"步完成");
			} else {
				s = "Angela 拼图"+": picWidth = "+picWidth+", picHeight = "+picHeight+", \npicX = "+picX+", picY = "+picY;
				tv_1.setText("Angela 拼图移动了"+moveSteps+"步");
			}
			
			Log.i("move", s);
			tv_3.setText(s);
			
			break;
		}
		return false;
	}

	private void initPicBlocks() {
		rl.removeAllViews(); // 注意：此处只是去除了原来的视图，没有回收原来的图块位图对象
		cellBlocks.clear(); // 注意清空映射表

		for (int i = 0; i < rows; i++) { // 行
			for (int j = 0; j < cols; j++) { // 列
				RelativeLayout.LayoutParams lpBlock;
				ImageView curView;
				int pI,pJ;
				// Draws random cells until it finds a free one, so draws repeat more as the grid
				// fills; the last block of an 8x8 grid hits a free cell with chance 1/64 per draw.
				do{
					pI = rowRandom.nextInt(rows);
					pJ = colRandom.nextInt(cols);
				}while (cellBlocks.containsKey(cols*pI+pJ));
				
				Log.i("pintuR","NN"+pI+"MM"+pJ);
				
				// 创建图片拼块，加入映射表
				curView = new ImageView(this);
				cellBlocks.put(cols*pI+pJ,curView);
				// 创建图片拼块
				lpBlock = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

				// The id encodes the block's home cell: on 3x3, row 1 col 2 gets 1000+3*1+2 =
				// 1005, while its position comes from the random pI, pJ.
				curView.setId(RES_ID_BASE + cols * i + j);
				lpBlock.leftMargin = pJ * picWidth;
				lpBlock.topMargin = pI * picHeight;
				curView.setLayoutParams(lpBlock);

				// Slices the scaled source by home cell. When 318 isn't divisible, e.g. 7 rows
				// give 45*7 = 315, the last pixels are left out.
				Bitmap bmp = Bitmap.createBitmap(sourcePicture,
						picWidth * j, picHeight * i, picWidth, picHeight);
				curView.setImageBitmap(bmp);
				curView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				curView.setOnTouchListener(this);
				// Because onTouch returns false, the long-clickable view's own touch handling
				// consumes the down event, so the move and up events of the drag keep arriving.
				curView.setLongClickable(true);

				rl.addView(curView); // 向布局加入视图
			}
		}
		
		// Each round starts with the next button hidden and the step count at zero.
		Button nextB = findViewById(R.id.next);
		nextB.setVisibility(View.INVISIBLE);
		
		tv_3.setText("可以开始，看总共要多少步");
		startGame = true; // 可以对拼图进行操作了
		moveSteps = 0;
	}

	// 判断游戏是否结束
	public boolean checkOK() {
		boolean result = true;
		for (int i = 0; i < rows; i++) { // 行
			for (int j = 0; j < cols; j++) { // 列
				
				// Returns false at the first cell whose block id is not RES_ID_BASE plus the key,
				// e.g. key 5 needs id 1005. It relies on every key being present in cellBlocks.
				int curKey=cols*i+j;
				
				ImageView iv = cellBlocks.get(curKey);
				int ivID=iv.getId();
				Log.i("pintuC","KEY"+curKey+"ID"+ivID);
				if ((ivID-curKey) != RES_ID_BASE) {
					result = false;
					Log.i("pintuC","FALSE");
					return result;
				}
			}
		}
		return result;
	}
}

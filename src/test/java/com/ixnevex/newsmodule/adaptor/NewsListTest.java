/*
 * Robolectric tests of the news list adaptors. Two tests start HomeActivity, open a tab and read
 * the ListView that news.json fills through the stub server. The others build a
 * BaseNewsListStyleItemAdaptor straight from JSON articles with adaptorOf and render rows with
 * getView, changing the shared config first to test its flags. Images load from the server's
 * /images/ path, so tests wait until an image no longer shows the default drawable.
 */
package com.ixnevex.newsmodule.adaptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.AppTestBase;
import com.ixnevex.appfactory.activity.home.HomeActivity;
import com.ixnevex.model.component.ComponentType;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.adv.AdvStyleCollectionHolder;
import com.ixnevex.newsmodule.adaptor.basenews.BaseNewsListStyleItemAdaptor;
import com.ixnevex.newsmodule.adaptor.bigimg_nosliceline.BigImageNoSliceLineAdaptor;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class NewsListTest extends AppTestBase {

	/** The list of the tab shown n-th since the start. */
	private static ListView startAndShowTab(int tab) throws Exception {
		// setup() gives a resumed activity with tab 0 shown.
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.homeTableGuideGroup);
		tabs.getChildAt(tab).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		FrameLayout fragmentLayout = (FrameLayout) activity.findViewById(R.id.fragmentLayout);
		// Hidden fragments keep their views in the container, so the view of the tab just opened
		// is the last child: for tab 0 it is the only one, for another tab it comes after tab 0's.
		// Its first child is the list.
		ViewGroup fragmentView = (ViewGroup) fragmentLayout.getChildAt(fragmentLayout.getChildCount() - 1);
		final ListView list = (ListView) fragmentView.getChildAt(0);
		// Articles come over HTTP, so this waits until the adapter has rows.
		waitFor(() -> list.getAdapter().getCount() > 0);
		return list;
	}

	private static View row(ListView list, int position) {
		// A null convertView makes the adapter build and bind a new row on each call.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int visibility(View row, int id) {
		return row.findViewById(id).getVisibility();
	}

	/** Waits until the image no longer shows the default picture. */
	private static void waitForImage(final ImageView image) throws Exception {
		// getCreatedFromResId is Robolectric's record of the resource a drawable came from; a
		// bitmap loaded from the server gives a different value.
		waitFor(() -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.image_default);
	}

	private static BaseNewsListStyleItemAdaptor adaptorOf(String... articles) throws Exception {
		BaseNewsListStyleItemAdaptor adaptor = new BaseNewsListStyleItemAdaptor(RuntimeEnvironment.getApplication());
		for (String article : articles) {
			// ArticleItem parses each string with org.json, which accepts unquoted keys and single
			// quotes, as used in the tests below.
			adaptor.getListContentData().add(new ArticleItem(new JSONObject(article)));
		}
		adaptor.notifyDataSetChanged();
		return adaptor;
	}

	@Test
	public void tabListShowsServerArticlesOfEachKind() throws Exception {
		ListView list = startAndShowTab(0);
		BaseNewsListStyleItemAdaptor adaptor = (BaseNewsListStyleItemAdaptor) list.getAdapter();
		// The catalog of tab 0 in news.json holds six articles.
		assertEquals(6, adaptor.getCount());
		// One view type per component type, plus two more, for plain news and for ads.
		assertEquals(ComponentType.ComponetLength + 2, adaptor.getViewTypeCount());

		View plain = row(list, 0);
		assertEquals("市政府召开常务会议", text(plain, R.id.photoNewsTitile));
		assertEquals("12评", text(plain, R.id.photoNewsComment));
		assertEquals(View.VISIBLE, visibility(plain, R.id.photoNewsComment));
		assertEquals(View.GONE, visibility(plain, R.id.newsLeftImage));
		assertEquals(View.GONE, visibility(plain, R.id.groupImageLayout));
		assertEquals("本地日报", text(plain, R.id.newsReferNameLabel));
		assertEquals("1520", text(plain, R.id.newsHitCountLabel));
		waitForImage((ImageView) plain.findViewById(R.id.newsRightImage));

		View noImageNoComment = row(list, 1);
		assertEquals(View.GONE, visibility(noImageNoComment, R.id.newsRightImage));
		assertEquals(View.GONE, visibility(noImageNoComment, R.id.photoNewsComment));

		assertEquals(View.VISIBLE, visibility(row(list, 2), R.id.groupImageLayout));

		View ad = row(list, 3);
		assertTrue(ad.getTag() instanceof AdvStyleCollectionHolder);
		assertEquals("广告：冬季家电节", text(ad, R.id.itemTitle));

		// The text component's row has no itemImage view.
		assertNull(row(list, 4).findViewById(R.id.itemImage));
		View imageComponent = row(list, 5);
		assertEquals("直播：元旦晚会", text(imageComponent, R.id.itemTitle));
		waitForImage((ImageView) imageComponent.findViewById(R.id.itemImage));

		List<Integer> viewTypes = new ArrayList<Integer>();
		for (int i = 0; i < 6; i++) {
			viewTypes.add(adaptor.getItemViewType(i));
		}
		int news = ComponentType.ComponetLength;
		// Rows 0 to 2 are news, row 3 is an ad (news + 1), row 4 is a text component and row 5 an
		// image component.
		assertEquals(List.of(news, news, news, news + 1, ComponentType.TEXT, ComponentType.IMAGE), viewTypes);
	}

	@Test
	public void bigImageTabMarksOnlyTheLastRow() throws Exception {
		ListView list = startAndShowTab(1);
		assertTrue(list.getAdapter() instanceof BigImageNoSliceLineAdaptor);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("航拍黄河入海口", text(row(list, 0), R.id.itemTitle));
		// Every row but the last shows the spacer: with 3 rows, rows 0 and 1 are VISIBLE and row 2
		// is GONE.
		assertEquals(View.VISIBLE, visibility(row(list, 0), R.id.bigImageSpace));
		assertEquals(View.VISIBLE, visibility(row(list, 1), R.id.bigImageSpace));
		assertEquals(View.GONE, visibility(row(list, 2), R.id.bigImageSpace));
		waitForImage((ImageView) row(list, 2).findViewById(R.id.itemImage));
	}

	@Test
	public void groupPhotoRowBindsTwoImagesAndSurvivesInvalidImageJson() throws Exception {
		String url = server.getUrl() + "images/";
		BaseNewsListStyleItemAdaptor adaptor = adaptorOf(
				"{id:1,type:4,title:'两张图',is_comment:'1',comment_count:3,refer_name:'摄影部',hit_count:7,"
						+ "image:[{src:'" + url + "red.png'},{src:'" + url + "green.png'}]}",
				"{id:2,type:4,title:'坏图片',refer_name:'摄影部',image:'not json'}");
		// A bare ListView is enough as the parent for getView; no activity is needed.
		ListView list = new ListView(RuntimeEnvironment.getApplication());
		View row = adaptor.getView(0, null, list);
		assertEquals("两张图", text(row, R.id.photoNewsTitile));
		assertEquals("3评", text(row, R.id.photoNewsComment));
		assertEquals("摄影部", text(row, R.id.newsReferNameLabel));
		assertEquals(View.VISIBLE, visibility(row, R.id.hitContainer));
		waitForImage((ImageView) row.findViewById(R.id.img1));
		waitForImage((ImageView) row.findViewById(R.id.img2));
		ImageView img3 = (ImageView) row.findViewById(R.id.img3);
		// Only two image entries are given, so the third slot keeps the default picture.
		assertEquals(R.drawable.image_default, shadowOf(img3.getDrawable()).getCreatedFromResId());

		int screenWidth = row.getResources().getDisplayMetrics().widthPixels;
		// The row is measured at screen width so the pre-draw listener can size the images. Height
		// is three quarters of a third of the width, less two gaps and two margins. For example,
		// width 320, gap 4 and margin 12 give (320-8-24)/3 = 96, then 96*3/4 = 72.
		row.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY), 0);
		img3.getViewTreeObserver().dispatchOnPreDraw();
		int gap = row.getResources().getDimensionPixelOffset(R.dimen.group_image_divider_size);
		int margin = row.getResources().getDimensionPixelOffset(R.dimen.appfactory_liststyle_marginlr);
		assertEquals((int) ((screenWidth - 2 * gap - 2 * margin) / 3 * 3 / 4f), img3.getLayoutParams().height);

		// Here image is a string, not a JSON array, yet the row still binds and keeps the image
		// group visible.
		View invalid = adaptor.getView(1, null, list);
		assertEquals("坏图片", text(invalid, R.id.photoNewsTitile));
		assertEquals(View.VISIBLE, visibility(invalid, R.id.groupImageLayout));
	}

	@Test
	public void configFlagsHideCommentAndLabelsAndMoveThumbnailLeft() throws Exception {
		// config is AppTestBase's fresh copy, so these flags last for this test only. content_list
		// "1" moves the thumbnail to the left image; the others hide the comment count, source,
		// date and hit count.
		config.content_list = "1";
		config.allowShowComment = false;
		config.show_source = 0;
		config.show_publish_date = 0;
		config.show_hit_count = 0;
		BaseNewsListStyleItemAdaptor adaptor = adaptorOf("{id:1,type:1,title:'新闻',is_comment:'1',comment_count:3,"
				+ "refer_name:'来源',publishdate:'2026-12-01 08:30:00',image:[{src:'" + server.getUrl() + "images/red.png'}]}");
		View row = adaptor.getView(0, null, new ListView(RuntimeEnvironment.getApplication()));
		assertEquals(View.VISIBLE, visibility(row, R.id.newsLeftImage));
		assertEquals(View.GONE, visibility(row, R.id.newsRightImage));
		for (int id : new int[] { R.id.photoNewsComment, R.id.newsReferNameLabel, R.id.newsPubdateLabel, R.id.hitContainer }) {
			assertEquals(View.GONE, visibility(row, id));
		}
	}

	@Test
	public void checkRepeatRemovesLaterDuplicatesOnlyForJiNan() throws Exception {
		// Articles 1 and 2 share cid 5 and type 8, id 3 appears twice with different cids, and id
		// 9 appears twice with type 1001011.
		String[] articles = { "{id:1,cid:5,type:8}", "{id:2,cid:5,type:8}", "{id:3,cid:6,type:1}", "{id:3,cid:7,type:1}",
				"{id:9,type:1001011}", "{id:9,type:1001011}" };
		assertEquals(6, adaptorOf(articles).getCount());

		// Under a jinan tenant, the later of 1 and 2 and the second 3 are dropped, while both 9s
		// remain, giving 1, 3, 9, 9. Without it, all six are kept.
		config.tenant = "jinan";
		List<Integer> ids = new ArrayList<Integer>();
		for (ArticleItem item : adaptorOf(articles).getListContentData()) {
			ids.add(item.getId());
		}
		assertEquals(List.of(1, 3, 9, 9), ids);
	}
}

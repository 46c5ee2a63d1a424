/*
 * Feeds a list with one row per StoreBean, choosing between two layouts inside the same inflated
 * row: content type "4" shows a single picture with description and prices, and any other type
 * shows emoji-rendered text, an optional voice clip and up to four thumbnails. Thumbnail taps open
 * ShowNetWorkPicsUI at the tapped index, with each row's bean carried in view tags under keys that
 * each listener reads back. Voice taps stream the clip through one MediaPlayer built in the
 * constructor. The shared playingAnimation field lets a new tap, a finished clip or a failed start
 * stop the previous icon animation.
 */
package com.nordafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.Html.ImageGetter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.AppContext;
import com.nordafen.R;
import com.nordafen.ShowNetWorkPicsUI;
import com.nordafen.bean.StoreBean;
import com.nordafen.util.AppUtils;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.EmojiHtmlEscaper;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewTag covers storing the voice icon view in a tag of its container, and InflateParams covers
 * inflating rows without a parent.
 */
@SuppressLint(
	{ "ViewTag", "InflateParams" })
public class CommentAdapter extends BaseAdapter
{
	private LayoutInflater inflater;

	// 数据
	private List stores;

	// 图片路径集合
	private ArrayList currentPaths = new ArrayList<>();

	// 缓存图片数据
	DisplayImageOptions avatarOptions;

	DisplayImageOptions imageOptions;

	// 应用程序
	AppContext app;

	Context context;

	// The four picture listeners are single instances shared by all rows; each reads the bean from
	// a different tag key, so picViewN must be tagged under tagN.
	private OnClickListener pic0Listener = new PicsClickListener0();

	private OnClickListener pic1Listener = new PicsClickListener1();

	private OnClickListener pic2Listener = new PicsClickListener2();

	private OnClickListener pic3Listener = new PicsClickListener3();

	// Shared by every row's voice container, which carries its bean under tag1 and its icon under
	// tag2.
	private OnClickListener voiceListener = new VoicePlayClickListener2();

	// 播放语音摇晃的icon
	AnimationDrawable playingAnimation;

	AudioManager audioManager;

	// 用于播放
	public MediaPlayer mediaPlayer;

	public CommentAdapter(Context context, List stores)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.stores = stores;
		this.app = (AppContext) this.context
				.getApplicationContext();
		this.avatarOptions = AppUtils
				.imageOptions(R.drawable.elevator_icon);
		this.imageOptions = AppUtils
				.imageOptions(R.drawable.moren_square);
		// initPlayer reads this, so it must be assigned before the call below.
		audioManager = (AudioManager) context
				.getSystemService(AppContext.AUDIO_SERVICE);
		initPlayer();
	}

	// Opens the picture viewer at page 0, with the bean's full paths as largePics and their
	// small-image forms as smallPics; the other three listeners differ only in tag key and page.
	private class PicsClickListener0 implements OnClickListener
	{

		@Override
		public void onClick(View v)
		{

			// A missing tag would make storeBean null and throw on getPaths, which is why getView
			// tags every picture view of a post row with that row's bean.
			StoreBean storeBean = (StoreBean) v.getTag(R.id.tag0);
			Bundle bundle = new Bundle();
			bundle.putInt("currentPage", 0);
			bundle.putSerializable("largePics", storeBean.getPaths());
			bundle.putSerializable("smallPics",
					StringUtils.toSmallImageUrls(storeBean.getPaths()));
			AppUtils.startActivityWithBundle(context,
					ShowNetWorkPicsUI.class, bundle);

		}

	}

	// Same as listener 0, but reads tag1 and opens at page 1.
	private class PicsClickListener1 implements OnClickListener
	{

		@Override
		public void onClick(View v)
		{

			StoreBean storeBean = (StoreBean) v.getTag(R.id.tag1);
			Bundle bundle = new Bundle();
			bundle.putInt("currentPage", 1);
			bundle.putSerializable("largePics", storeBean.getPaths());
			bundle.putSerializable("smallPics",
					StringUtils.toSmallImageUrls(storeBean.getPaths()));
			AppUtils.startActivityWithBundle(context,
					ShowNetWorkPicsUI.class, bundle);

		}

	}

	// Same as listener 0, but reads tag2 and opens at page 2.
	private class PicsClickListener2 implements OnClickListener
	{

		@Override
		public void onClick(View v)
		{

			StoreBean storeBean = (StoreBean) v.getTag(R.id.tag2);
			Bundle bundle = new Bundle();
			bundle.putInt("currentPage", 2);
			bundle.putSerializable("largePics", storeBean.getPaths());
			bundle.putSerializable("smallPics",
					StringUtils.toSmallImageUrls(storeBean.getPaths()));
			AppUtils.startActivityWithBundle(context,
					ShowNetWorkPicsUI.class, bundle);

		}

	}

	// Same as listener 0, but reads tag3 and opens at page 3.
	private class PicsClickListener3 implements OnClickListener
	{

		@Override
		public void onClick(View v)
		{

			StoreBean storeBean = (StoreBean) v.getTag(R.id.tag3);
			Bundle bundle = new Bundle();
			bundle.putInt("currentPage", 3);
			bundle.putSerializable("largePics", storeBean.getPaths());
			bundle.putSerializable("smallPics",
					StringUtils.toSmallImageUrls(storeBean.getPaths()));
			AppUtils.startActivityWithBundle(context,
					ShowNetWorkPicsUI.class, bundle);

		}

	}

	// 表情转换
	private Spanned toSpanned(String msg, String oldPrex,
			String newPrex)
	{
		// The escaped text is parsed as HTML, and each image source in it is resolved to a local
		// drawable through CommonUtils.getDrawableId.
		String newMsg = EmojiHtmlEscaper.escapeHtml(msg);
		Spanned span = Html.fromHtml(newMsg, new ImageGetter()
		{
			@Override
			public Drawable getDrawable(String source)
			{
				int id = CommonUtils.getDrawableId("" + source);
				Drawable d = null;
				// -1 means no drawable matched, and null is returned for that image; a drawable
				// that is found is sized to a 15dp square so it sits inline with the text.
				if (id != -1)
				{
					d = context.getResources().getDrawable(id);
					d.setBounds(0, 0, CommonUtils.dpToPx(context,
							15),
							CommonUtils.dpToPx(context, 15));
				}
				return d;
			}
		}, null);

		return span;
	}

	private class VoicePlayClickListener2
			implements OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// Without a network nothing plays and no animation starts.
			if (!CommonUtils.isNetworkAvailable(context))
			{
				AppUtils.showToast(context, "亲没有网络哟！");
			}
			else
			{
				StoreBean bean = (StoreBean) v
						.getTag(R.id.tag1);
				ImageView voiceIconView = (ImageView) v
						.getTag(R.id.tag2);
				// Setting the resource first makes getDrawable below return the icon's animation;
				// voice_from_icon must be an animation drawable or the cast throws.
				voiceIconView
						.setImageResource(R.drawable.voice_from_icon);
				// Stops an animation started from any earlier tap before this one replaces it, so
				// at most one icon animates.
				if (playingAnimation != null)
				{
					playingAnimation.stop();
					playingAnimation.selectDrawable(0);
					playingAnimation = null;
				}
				playingAnimation = (AnimationDrawable) voiceIconView
						.getDrawable();
				playingAnimation.start();
				// The server base plus the bean's relative clip path; playUrl interrupts whatever
				// clip the shared player held.
				playUrl("http://www.photoshare.example" + bean.getVolumneUrl());
			}
		}
	}

	// Exceptions here are only printed, so a failure can leave mediaPlayer partly configured or
	// null; playUrl's calls then throw into its own catch block.
	private void initPlayer()
	{
		try
		{
			mediaPlayer = new MediaPlayer();

			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

			mediaPlayer.setVolume(
					audioManager
							.getStreamMaxVolume(
									AudioManager.STREAM_MUSIC),
					audioManager
							.getStreamMaxVolume(
									AudioManager.STREAM_MUSIC));

			mediaPlayer.setOnCompletionListener(
					new PlaybackCompletionListener2());
			mediaPlayer.setOnErrorListener(new VoiceErrorListener(context));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void playUrl(String url)
	{
		try
		{
			// reset returns the player to its idle state so a new data source can be set even
			// during playback; prepareAsync returns at once, and PlayerPreparedListener2 starts
			// playback when preparation completes.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(url);
			mediaPlayer.setOnPreparedListener(
					new PlayerPreparedListener2());
			mediaPlayer.prepareAsync();
		}
		catch (Exception e)
		{
			// A bad URL or player state lands here: the user gets a toast, and the icon animation
			// is stopped and rewound so the row does not look as if it is playing.
			e.printStackTrace();
			AppUtils.showToast(context, "播放语音异常");
			if (playingAnimation != null)
			{
				playingAnimation.stop();
				playingAnimation.selectDrawable(0);
				playingAnimation = null;
			}
		}
	}

	private class PlayerPreparedListener2
			implements android.media.MediaPlayer.OnPreparedListener
	{

		@Override
		public void onPrepared(MediaPlayer player)
		{
			// Starts playback as soon as asynchronous preparation finishes.
			player.start();
		}

	}

	private class PlaybackCompletionListener2
			implements android.media.MediaPlayer.OnCompletionListener
	{

		@Override
		public void onCompletion(MediaPlayer mp)
		{
			// Stops and rewinds the icon when a clip ends, and clears the shared field so the next
			// tap has nothing left to stop.
			if (playingAnimation != null)
			{
				playingAnimation.stop();
				playingAnimation.selectDrawable(0);
				playingAnimation = null;
			}

		}
	}

	// 刷新数据
	public void setStores(List stores)
	{
		// Swaps the list reference and asks the list view to rebind its visible rows.
		this.stores = stores;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return this.stores.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent)
	{
		CommentViewHolder2 storeViewHolder;

		// Inflation and child lookups happen only for a new row; recycled rows reuse the holder
		// from their tag, so every branch below must reset anything an earlier row could have
		// changed.
		if (convertView == null)
		{
			// Inflated without a parent, so the layout root's layout parameters are dropped and
			// the list supplies its own.
			convertView = inflater.inflate(R.layout.row_item, null);
			storeViewHolder = new CommentViewHolder2();

			storeViewHolder.nameText = (TextView) convertView
					.findViewById(R.id.name_text);
			storeViewHolder.timeText = (TextView) convertView
					.findViewById(R.id.store_time_text);

			storeViewHolder.contentText = (TextView) convertView
					.findViewById(R.id.content_text);

			storeViewHolder.avatar = (ImageView) convertView
					.findViewById(R.id.avatar_image);

			storeViewHolder.textLayout = (LinearLayout) convertView
					.findViewById(R.id.text_layout);

			storeViewHolder.descText = (TextView) convertView
					.findViewById(R.id.desc_text);
			storeViewHolder.priceText = (TextView) convertView
					.findViewById(R.id.price);
			storeViewHolder.oriPriceText = (TextView) convertView
					.findViewById(R.id.ori_price);
			storeViewHolder.picLayout = (LinearLayout) convertView
					.findViewById(R.id.pic_layout);

			storeViewHolder.picView0 = (ImageView) convertView
					.findViewById(R.id.pic_view0);

			storeViewHolder.picView1 = (ImageView) convertView
					.findViewById(R.id.pic_view1);

			storeViewHolder.picView2 = (ImageView) convertView
					.findViewById(R.id.pic_view2);
			storeViewHolder.picView3 = (ImageView) convertView
					.findViewById(R.id.pic_view3);

			storeViewHolder.durationText = (TextView) convertView
					.findViewById(R.id.voice_duration);
			storeViewHolder.voiceContainer = convertView
					.findViewById(R.id.voice_layout);
			storeViewHolder.voiceIcon = (ImageView) convertView
					.findViewById(R.id.voice_icon);

			storeViewHolder.singlePic = (ImageView) convertView
					.findViewById(R.id.single_pic);
			// The holder goes in the row's untagged slot, while child views use keyed tags, so the
			// two never collide.
			convertView.setTag(storeViewHolder);
		}
		else
		{
			storeViewHolder = (CommentViewHolder2) convertView
					.getTag();
		}

		StoreBean storeBean = (StoreBean) this.stores.get(position);

		storeViewHolder
				.timeText
				.setText(storeBean.getSendTime());
		storeViewHolder
				.nameText
				.setText(storeBean.getUserName());
		// The avatar and the pictures load the small-image form of each relative path, prefixed
		// with the server base.
		ImageLoader.getInstance().displayImage(
				"http://www.photoshare.example" + StringUtils
						.toSmallImageUrl(storeBean.getUserHead()),
				storeViewHolder.avatar, avatarOptions);

		currentPaths = storeBean.getPaths();

		// 类型为4 为活动
		if ("4".equals(storeBean.getContentType()))
		{
			// Activity rows hide the text, picture and voice sections that a recycled post row may
			// have left visible.
			storeViewHolder.textLayout.setVisibility(View.VISIBLE);

			storeViewHolder.contentText.setVisibility(View.GONE);
			storeViewHolder.picLayout.setVisibility(View.GONE);
			storeViewHolder.voiceContainer.setVisibility(View.GONE);
			// 图片
			if (currentPaths != null
					&& currentPaths.size() != 0)
			{
				// Only the first path becomes the card picture; further paths are not shown in
				// this layout.
				ImageLoader.getInstance().displayImage(
						"http://www.photoshare.example" + StringUtils
								.toSmallImageUrl((String) currentPaths.get(0)),
						storeViewHolder.singlePic,
						imageOptions);
			}
			else
			{
				// Passing a null URI replaces, rather than keeps, whatever image the recycled view
				// last showed.
				ImageLoader.getInstance().displayImage(null,
						storeViewHolder.singlePic, imageOptions);
			}
			String desc = storeBean.getContent();
			// Blank fields get empty text rather than being skipped, because a recycled row would
			// otherwise keep the previous row's value.
			if (StringUtils.isBlank(desc))
			{
				storeViewHolder.descText.setText("");
			}
			else
			{
				storeViewHolder.descText.setText(desc);

			}
			String code = storeBean.getCurrentPrice();
			if (StringUtils.isBlank(code))
			{
				storeViewHolder.priceText.setText("");
			}
			else
			{
				storeViewHolder.priceText
						.setText(code + "");
			}
			String price = storeBean.getOriPrice();
			if (StringUtils.isBlank(price))
			{
				storeViewHolder.oriPriceText.setText("");
			}
			else
			{

				// Replaces the paint's flags with strike-through plus anti-aliasing to mark the
				// original price; this happens only when an original price is present.
				storeViewHolder.oriPriceText.getPaint()
						.setFlags(
								Paint.STRIKE_THRU_TEXT_FLAG
										| Paint.ANTI_ALIAS_FLAG);
				storeViewHolder.oriPriceText
						.setText(price + "");
			}

		}
		else
		{
			// Post rows hide the activity card.
			storeViewHolder.textLayout.setVisibility(View.GONE);
			// 文字
			String content = storeBean.getContent();
			if (StringUtils.isBlank(content))
			{
				storeViewHolder.contentText
						.setVisibility(View.GONE);
			}
			else
			{
				storeViewHolder.contentText
						.setVisibility(View.VISIBLE);
				// toSpanned renders emoji in the text as inline drawables.
				Spanned span = toSpanned(content, "", "");
				storeViewHolder.contentText.setText(span);

			}

			// 语音
			if (!StringUtils
					.isBlank(storeBean.getVolumneLength()))
			{
				// A non-blank length marks a row that has a voice clip; the container is tagged
				// with the bean and its icon for VoicePlayClickListener2.
				storeViewHolder.voiceContainer
						.setVisibility(View.VISIBLE);
				storeViewHolder.voiceContainer.setOnClickListener(
						voiceListener);
				storeViewHolder.voiceContainer
						.setTag(R.id.tag1, storeBean);
				storeViewHolder.voiceContainer
						.setTag(R.id.tag2,
								storeViewHolder.voiceIcon);
				// The length must parse as a number, or this throws NumberFormatException. Adding
				// 0.5 before truncating rounds non-negative values to the nearest whole number:
				// 3.6 becomes 4.1 and shows as 4', while 3.4 becomes 3.9 and shows as 3'.
				double b = Double
						.parseDouble(storeBean
								.getVolumneLength());
				int length = (int) (b + 0.5);
				storeViewHolder.durationText
						.setText(length + "'");
			}
			else
			{
				storeViewHolder.voiceContainer
						.setVisibility(View.GONE);
			}

			// 图片
			if (currentPaths != null
					&& currentPaths.size() != 0)
			{
				storeViewHolder.picLayout
						.setVisibility(View.VISIBLE);

				// For one to four paths, the switch shows the first N picture views, hides the
				// rest, and loads each path's small image into the view with the same index.
				switch (currentPaths.size())
				{
				// 显示1张
				case 1:
					storeViewHolder.picView0
							.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(
							"http://www.photoshare.example"
									+ StringUtils
											.toSmallImageUrl((String) currentPaths
													.get(0)),
							storeViewHolder.picView0,
							imageOptions);

					storeViewHolder.picView1
							.setVisibility(View.GONE);
					storeViewHolder.picView2
							.setVisibility(View.GONE);
					storeViewHolder.picView3
							.setVisibility(View.GONE);
					break;
				// 显示2张
				case 2:
					storeViewHolder.picView0
							.setVisibility(View.VISIBLE);
					storeViewHolder.picView1
							.setVisibility(View.VISIBLE);

					ImageLoader.getInstance().displayImage(
							"http://www.photoshare.example"
									+ StringUtils
											.toSmallImageUrl((String) currentPaths
													.get(0)),
							storeViewHolder.picView0,
							imageOptions);

					ImageLoader.getInstance().displayImage(
							"http://www.photoshare.example"
									+ StringUtils
											.toSmallImageUrl((String) currentPaths
													.get(1)),
							storeViewHolder.picView1,
							imageOptions);

					storeViewHolder.picView2
							.setVisibility(View.GONE);
					storeViewHolder.picView3
							.setVisibility(View.GONE);
					break;
				// 显示3张
				case 3:
					storeViewHolder.picView0
							.setVisibility(View.VISIBLE);
					storeViewHolder.picView1
							.setVisibility(View.VISIBLE);
					storeViewHolder.picView2
							.setVisibility(View.VISIBLE);

					ImageLoader.getInstance().displayImage(
							"http://www.photoshare.example"
									+ StringUtils
											.toSmallImageUrl((String) currentPaths
													.get(0)),
							storeViewHolder.picView0,
							imageOptions);

					ImageLoader.getInstance().displayImage(
							"http://www.photoshare.example"
									+ StringUtils
											.toSmallImageUrl((String) currentPaths
													.get(1)),
							storeViewHolder.picView1,
							imageOptions);

					ImageLoader.getInstance().displayImage(
							"http://www.photoshare.example"
									+ StringUtils
											.toSmallImageUrl((String) currentPaths
													.get(2)),
							storeViewHolder.picView2,
							imageOptions);
					storeViewHolder.picView3
							.setVisibility(View.GONE);
					break;
				// 显示4张
				case 4:
					storeViewHolder.picView0
							.setVisibility(View.VISIBLE);
					storeViewHolder.picView1
							.setVisibility(View.VISIBLE);
					storeViewHolder.picView2
							.setVisibility(View.VISIBLE);
					storeViewHolder.picView3
							.setVisibility(View.VISIBLE);

					ImageLoader.getInstance().displayImage(
							"http://www.photoshare.example"
									+ StringUtils
											.toSmallImageUrl((String) currentPaths
													.get(0)),
							storeViewHolder.picView0,
							imageOptions);

					ImageLoader.getInstance().displayImage(
							"http://www.photoshare.example"
									+ StringUtils
											.toSmallImageUrl((String) currentPaths
													.get(1)),
							storeViewHolder.picView1,
							imageOptions);

					ImageLoader.getInstance().displayImage(
							"http://www.photoshare.example"
									+ StringUtils
											.toSmallImageUrl((String) currentPaths
													.get(2)),
							storeViewHolder.picView2,
							imageOptions);

					ImageLoader.getInstance().displayImage(
							"http://www.photoshare.example"
									+ StringUtils
											.toSmallImageUrl((String) currentPaths
													.get(3)),
							storeViewHolder.picView3,
							imageOptions);
					break;

				}

			}
			else
			{
				// Hiding the whole layout covers the no-picture case, so the individual views keep
				// whatever visibility they had.
				storeViewHolder.picLayout
						.setVisibility(View.GONE);
			}
			// Listeners and bean tags are bound to all four views on every post row, whatever the
			// path count; each view's tag key must match the key its listener reads. For example,
			// picView2 is tagged under tag2 for PicsClickListener2, which opens the viewer at page
			// 2.
			storeViewHolder.picView0
					.setOnClickListener(pic0Listener);

			storeViewHolder.picView0.setTag(
					R.id.tag0, storeBean);

			storeViewHolder.picView1
					.setOnClickListener(pic1Listener);

			storeViewHolder.picView1.setTag(
					R.id.tag1, storeBean);
			storeViewHolder.picView2
					.setOnClickListener(pic2Listener);
			storeViewHolder.picView2.setTag(
					R.id.tag2, storeBean);
			storeViewHolder.picView3
					.setOnClickListener(pic3Listener);
			storeViewHolder.picView3.setTag(
					R.id.tag3, storeBean);

		}

		return convertView;
	}

}

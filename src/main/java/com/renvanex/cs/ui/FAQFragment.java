/*
 * Shows a list of FAQ entries read from the "faq.json" asset, with radio buttons that narrow the
 * list by category and rows that expand to show their answer. onCreateView builds the table of
 * radio IDs, inflates the layout, parses every entry into mData and then hands that list to
 * FAQAdapter. The radio listener turns the checked button into its index in idToFilter and passes
 * it to setFilter. The adapter keeps the full list by reference, a filtered list that it displays,
 * and a map of which entries are expanded. Tapping a row header flips that entry's state and
 * redraws the list.
 */
package com.renvanex.cs.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvanex.cs.common.ResourceManger;
import com.renvanex.cs.common.ToolUtils;
import com.renvanex.cs.entity.FAQuestion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FAQFragment extends BaseFragment
{
	/**
	 * Radio button IDs in filter order. A button's index here is the filter value given to
	 * setFilter, so index 0 means all and indexes 1–4 must equal the FAQuestion.typeId values they
	 * select.
	 */
	private int[] idToFilter;
	/**
	 * Filter index that shows every entry instead of matching on typeId.
	 */
	private final static int INDEX_FILTER_ALL = 0;

	private ListView lvFAQ;
	private FAQAdapter mAdapter;
	/**
	 * Full list of parsed entries; the adapter keeps a reference to this same list as dataRef.
	 */
	private LinkedList<FAQuestion> mData;
	private RadioGroup radioGroupFAQ;

	public FAQFragment()
	{

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		// 0:全部 1:登陆问题 2:充值问题 3:攻略问题 4:活动问题
		idToFilter = new int[] { ResourceManger.getId(getContext(), "R.id.radioAll"),
				ResourceManger.getId(getContext(), "R.id.radioLogin"),
				ResourceManger.getId(getContext(), "R.id.radioPay"),
				ResourceManger.getId(getContext(), "R.id.radioStrategy"),
				ResourceManger.getId(getContext(), "R.id.radioActivity") };

		View rootView = inflater.inflate(
				ResourceManger.getId(getContext(), "R.layout.bfcs_fragment_faq"), container,
				false);
		radioGroupFAQ = (RadioGroup) rootView.findViewById(ResourceManger.getId(getContext(),
				"R.id.radioGroupFAQ"));
		radioGroupFAQ.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// Linear search: checking the button stored at idToFilter[2] calls setFilter(2),
				// which shows only entries with typeId 2. An unmatched ID leaves the current
				// filter as it is.
				for (int i = 0; i < idToFilter.length; i++)
				{
					if (checkedId == idToFilter[i])
					{
						mAdapter.setFilter(i);
					}
				}
			}
		});
		lvFAQ = (ListView) rootView.findViewById(ResourceManger
				.getId(getContext(), "R.id.lvFAQ"));
		// loadData must fill the list before the adapter is built, because the constructor copies
		// it into the displayed list once; entries added later would not appear until setFilter
		// runs.
		mData = new LinkedList<FAQuestion>();
		loadData(mData);
		mAdapter = new FAQAdapter(getContext(), mData);
		lvFAQ.setAdapter(mAdapter);
		return rootView;
	}

	/**
	 * 加载数据
	 * 
	 */
	private void loadData(List<FAQuestion> data)
	{
		// The asset is read line by line into one string, dropping the line breaks, which JSON
		// does not need. If reading fails, the error is printed and whatever text was read is
		// still handed to the parser.
		StringBuilder sb = new StringBuilder();

		try (InputStream inputStream = getActivity().getResources().getAssets().open("faq.json");
				BufferedReader br = new BufferedReader(new InputStreamReader(inputStream)))
		{

			String line = "";
			while ((line = br.readLine()) != null)
			{
				sb.append(line);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		try
		{
			// Expects an array of objects with type_id, type_name, title, content_type and content
			// keys. A missing key or a bad value throws, which ends the loop; entries added before
			// it stay in the list.
			JSONArray array = new JSONArray(sb.toString());

			for (int i = 0; i < array.length(); i++)
			{
				FAQuestion item = new FAQuestion();
				item.typeId = array.getJSONObject(i).getInt("type_id");
				item.typeName = array.getJSONObject(i).getString("type_name");
				item.title = array.getJSONObject(i).getString("title");
				item.contentType = array.getJSONObject(i).getString("content_type");
				item.content = array.getJSONObject(i).getString("content");
				data.add(item);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	/**
	 * Displays dataFilter, a subset of dataRef that holds the same FAQuestion objects rather than
	 * copies. Because of this, expand state keyed by the object survives a change of filter.
	 */
	private class FAQAdapter extends BaseAdapter
	{
		LayoutInflater inflater;

		List<FAQuestion> dataRef;
		List<FAQuestion> dataFilter = new LinkedList<FAQuestion>();

		// 0:XXX 1:登陆问题 2:充值问题 3:攻略问题 4:活动及其它问题
		int[] tipsR;
		int[] colorsR;

		/**
		 * Expanded state per question object; an entry with no key counts as collapsed.
		 */
		HashMap<FAQuestion, Boolean> expands = new HashMap<FAQuestion, Boolean>();

		public FAQAdapter(Context context, List<FAQuestion> data)
		{
			inflater = LayoutInflater.from(context);

			this.dataRef = data;
			// Starts with every entry shown, which matches INDEX_FILTER_ALL.
			dataFilter.addAll(data);

			// Both tables are indexed directly by FAQuestion.typeId in getView, so typeId must lie
			// in 0–4. Slot 0 of tipsR is never assigned and keeps 0.
			tipsR = new int[5];
			tipsR[1] = ResourceManger.getId(getContext(), "R.drawable.bfcs_ic_faq_tip_login");
			tipsR[2] = ResourceManger.getId(getContext(), "R.drawable.bfcs_ic_faq_tip_pay");
			tipsR[3] = ResourceManger.getId(getContext(), "R.drawable.bfcs_ic_faq_tip_strategy");
			tipsR[4] = ResourceManger.getId(getContext(), "R.drawable.bfcs_ic_faq_tip_other");

			colorsR = new int[5];
			colorsR[0] = ResourceManger.getId(getContext(), "R.color.bfcs_faq_gray");
			colorsR[1] = ResourceManger.getId(getContext(), "R.color.bfcs_faq_blue");
			colorsR[2] = ResourceManger.getId(getContext(), "R.color.bfcs_faq_orange");
			colorsR[3] = ResourceManger.getId(getContext(), "R.color.bfcs_faq_yellow");
			colorsR[4] = ResourceManger.getId(getContext(), "R.color.bfcs_faq_green");
		}

		@Override
		public int getCount()
		{
			return dataFilter.size();
		}

		@Override
		public FAQuestion getItem(int position)
		{
			return dataFilter.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// The row ID is the hash of the title.
			return dataFilter.get(position).title.hashCode();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			final FAQuestion item = dataFilter.get(position);
			ViewHolder holder;
			// Views are looked up only once per inflated row and kept in its tag; recycled rows
			// reuse that holder.
			if (convertView == null)
			{
				convertView = inflater.inflate(
						ResourceManger.getId(getContext(), "R.layout.bfcs_view_faq_item"),
						null);

				holder = new ViewHolder();
				holder.layoutTipHead = (ViewGroup) convertView.findViewById(ResourceManger
						.getId(getContext(), "R.id.layoutTipHead"));
				holder.ivTip = (ImageView) convertView.findViewById(ResourceManger.getId(
						getContext(), "R.id.ivTip"));
				holder.tvTitle = (TextView) convertView.findViewById(ResourceManger.getId(
						getContext(), "R.id.tvTitle"));
				holder.ivSelect = (ImageView) convertView.findViewById(ResourceManger.getId(
						getContext(), "R.id.ivSelect"));
				holder.vLineUp = convertView.findViewById(ResourceManger.getId(getContext(),
						"R.id.vLineUp"));
				holder.tvContent = (TextView) convertView.findViewById(ResourceManger.getId(
						getContext(), "R.id.tvContent"));
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			// The listener is replaced on every bind so that it toggles the item now shown in this
			// possibly recycled row, not an item bound to it earlier.
			holder.layoutTipHead.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (isExpanded(item))
					{
						setExpanded(item, false);
					}
					else
					{
						setExpanded(item, true);
					}
				}
			});

			holder.ivTip.setImageResource(tipsR[item.typeId]);
			holder.vLineUp.setBackgroundResource(colorsR[item.typeId]);

			holder.tvTitle.setText(item.title);
			holder.tvContent.setText(item.content);

			// Both branches set the arrow, the content visibility and the margins. Recycled rows
			// would otherwise keep the previous item's look.
			if (isExpanded(item))
			{
				holder.ivSelect.setImageResource(ResourceManger.getId(getContext(),
						"R.drawable.bfcs_ic_faq_triangle_up"));
				holder.tvContent.setVisibility(View.VISIBLE);
				// An expanded row insets the colored line by 10dp on the left and right; a
				// collapsed row draws it full width.
				setMargins(holder.vLineUp, ToolUtils.dp2px(getContext(), 10), 0,
						ToolUtils.dp2px(getContext(), 10), 0);
			}
			else
			{
				holder.ivSelect.setImageResource(ResourceManger.getId(getContext(),
						"R.drawable.bfcs_ic_faq_triangle_down"));
				holder.tvContent.setVisibility(View.GONE);
				setMargins(holder.vLineUp, 0, 0, 0, 0);
			}

			return convertView;
		}

		public void setMargins(View v, int l, int t, int r, int b)
		{
			// Only layout params that support margins are changed; any other kind leaves the view
			// untouched.
			if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
			{
				ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
				p.setMargins(l, t, r, b);
				v.requestLayout();
			}
		}

		/**
		 * Rebuilds dataFilter from dataRef on each call, so filters do not stack. For example,
		 * setFilter(3) followed by setFilter(1) shows the typeId 1 entries taken from the full
		 * list. The expand state is kept.
		 */
		public void setFilter(int filter)
		{
			dataFilter.clear();

			if (filter == INDEX_FILTER_ALL)
			{
				dataFilter.addAll(dataRef);
			}
			else
			{
				for (FAQuestion faQuestion : dataRef)
				{
					if (faQuestion.typeId == filter)
					{
						dataFilter.add(faQuestion);
					}
				}
			}

			notifyDataSetChanged();
		}

		private boolean isExpanded(FAQuestion item)
		{
			// The null check comes before the comparison, so a missing entry is never unboxed.
			return expands.get(item) != null && expands.get(item) == true;
		}

		private void setExpanded(FAQuestion item, boolean expanded)
		{
			// Redraws every row so that the arrow and the content visibility follow the new state.
			expands.put(item, expanded);
			notifyDataSetChanged();
		}
	}

	/**
	 * Caches a row's child views so getView does not look them up by ID on each bind.
	 */
	public static class ViewHolder
	{
		ViewGroup layoutTipHead;
		ImageView ivTip;
		TextView tvTitle;
		View vLineUp;
		ImageView ivSelect;
		TextView tvContent;
	}
}

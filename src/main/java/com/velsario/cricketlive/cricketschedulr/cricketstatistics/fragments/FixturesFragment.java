/*
 * Shows cricket matches, filtered by display, in a pull-to-refresh RecyclerView. When the view is
 * created it reads a cached schedule JSON from shared preferences. If one exists, TestAsync2
 * parses it in onPreExecute, filters it in doInBackground and publishes the result in
 * onPostExecute. If not, or on a swipe refresh, TestAsync calls getList, which sends a Volley GET,
 * caches the body, then parses and filters it in the response listener. Both paths fill the shared
 * list fields that UsersAdapter1 reads to bind rows, series names and flag images.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.MainActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ScheduleOldActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.Country;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.FilterDesc;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.Match;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.SchedualData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.Series;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.schedule_category;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose list fields are shared by both loading paths and the adapter, so each path clears
 * them before refilling.
 */
public class FixturesFragment extends Fragment
{
	/**
	 * Selects the filter applied in getList and to the cached schedule: 0 = current month, 1-3 =
	 * category pairs, 4 = category 9 alone. Any other value leaves the list empty. It is kept in
	 * the arguments, which the framework restores when it re-creates the fragment.
	 */
	int display = 0;
	/**
	 * The filtered matches on screen; the adapter holds this same instance, so it is always
	 * cleared and refilled in place, never reassigned.
	 */
	List<Match> matchList = new ArrayList<>();
	/**
	 * Looked up by id in onBindViewHolder to show each match's series name.
	 */
	List<Series> seriesList = new ArrayList<>();
	List<Country> countryList = new ArrayList<>();
	/**
	 * Every parsed match before filtering; both loading paths filter it into matchList.
	 */
	List<Match> temp_matchList = new ArrayList<>();
	List<FilterDesc> filterDescList = new ArrayList<>();
	List<schedule_category> schedulecategoryList = new ArrayList<>();

	private SwipeRefreshLayout swipeContainer;
	TextView txt_shedual;
	RecyclerView recycler_view;
	UsersAdapter1 adapter;

	public FixturesFragment() {
	}
	/**
	 * Writes i both to the field and to the arguments bundle; onCreateView reads the bundle back,
	 * so the bundle value is what counts after re-creation.
	 */
	@SuppressLint("ValidFragment")
	public FixturesFragment(int i)
	{
		display = i;
		Bundle args = new Bundle();
		args.putInt("display", i);
		setArguments(args);
	}
	/**
	 * Created on first use in getList, reused by later refreshes, and stopped in onDestroy.
	 */
	RequestQueue queue;
	/**
	 * Cached schedule JSON read in onCreateView, or null when nothing has been stored yet.
	 */
	String responseData;
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Restores display before any loading starts, since both filters read it.
		if (getArguments() != null) display = getArguments().getInt("display");
		View view = inflater.inflate(R.layout.fragment_fixture, container, false);
		swipeContainer = view.findViewById(R.id.swipeContainer_fixture);
		txt_shedual = view.findViewById(R.id.txt_shedual);
		recycler_view = view.findViewById(R.id.listview_fixture);

		// Given matchList itself, so later changes to that list only need a notify call.
		adapter = new UsersAdapter1(matchList);
		LinearLayoutManager llm = new LinearLayoutManager(getActivity().getApplicationContext());

		recycler_view.setLayoutManager(llm);
		recycler_view.setItemAnimator(new DefaultItemAnimator());
		recycler_view.setAdapter(adapter);

			// Opens ScheduleOldActivity and uses the stored AdClick counter to space out
			// interstitials. With adMobFrequency "3": the first click sees 0, may show the ad and
			// sets 1; the next two clicks set 2 and 3; 3 equals the frequency so it resets to 0,
			// and the fourth click may show the ad again.
			txt_shedual.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent(getActivity(),ScheduleOldActivity.class);
					if (DataProccessor.getInt("AdClick") == 0)
					{
						DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
						// The interstitial path is taken only when this stored flag is the exact
						// string "true"; otherwise the activity starts directly.
						if (DataProccessor.getStr("isInterstialShown").equals("true"))
						{
							Commonobject.showInterAds(getActivity(),intent);
						}
						else
						{
							startActivity(intent);
						}
					}
					else
					{
						DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
						startActivity(intent);
					}
					// Integer.parseInt throws NumberFormatException if the stored frequency is not
					// an integer.
					if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency")))
					{
						DataProccessor.setInt("AdClick", 0);
					}
				}
			});

		swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				// A swipe always goes to the network, even when a cached schedule exists.
				new TestAsync().execute();
			}
		});

		// Use the cached schedule if present, otherwise fetch it
		SharedPreferences sharedpreferences         = getActivity().getSharedPreferences(ContextClass.MYPREFRENCE, Context.MODE_PRIVATE);
		 responseData = sharedpreferences.getString(ContextClass.SHEDUAL, null);
		// The indicator is turned off in TestAsync2.onPostExecute for the cached path and in
		// onResponse or onErrorResponse for the network path.
		swipeContainer.setRefreshing(true);

		// A non-null cache is used without age checks; the network is used only when nothing has
		// been stored.
		if(responseData != null)
		{
			new TestAsync2().execute();
		}
		else
		{
			new TestAsync().execute();
		}
		return view;
	}


	@SuppressLint("StaticFieldLeak")
	class TestAsync2 extends AsyncTask<Void,Integer,String> {
		JSONObject jsonObject;
		JSONArray schedual;
		String mont;
		/**
		 * Filled on the background thread; matchList is left alone until onPostExecute so the
		 * adapter never sees a half-built list.
		 */
		List<Match> found = new ArrayList<>();
		@Override
		protected void onPreExecute(){
			super.onPreExecute();

			try {
				// Emptied first so a view made again on this instance does not repeat entries.
				temp_matchList.clear();
				countryList.clear();
				seriesList.clear();
				schedulecategoryList.clear();
				filterDescList.clear();
				// If a JSONException is thrown, the lists keep whatever was added before the
				// failing step and mont may stay unset.
				jsonObject = new JSONObject(responseData);

				Gson gson = new Gson();
				SchedualData schedulata= gson.fromJson(jsonObject.toString(), SchedualData.class);
				temp_matchList.addAll(schedulata.getMatches());
				countryList.addAll(schedulata.getCountry());
				seriesList.addAll(schedulata.getSeries());

				// getJSONArray throws JSONException when the key is missing or is not an array.
				schedual = jsonObject.getJSONArray("schedule_category");
				for (int s = 0; s < schedual.length(); s++) {
					schedule_category schedulecategory = gson.fromJson(schedual.get(s).toString(), schedule_category.class);
					schedulecategoryList.add(schedulecategory);
				}
				JSONArray filter_desc_array = jsonObject.getJSONArray("filter_desc");
				for (int s = 0; s < filter_desc_array.length(); s++) {

					FilterDesc filterDesc = gson.fromJson(filter_desc_array.get(s).toString(), FilterDesc.class);
					filterDescList.add(filterDesc);
				}

				Calendar cal = Calendar.getInstance();
				// Locale.ENGLISH keeps the abbreviation as "Jan" to "Dec" whatever the device
				// language, so it can match the start of dt.
				SimpleDateFormat month_date = new SimpleDateFormat("MMM", Locale.ENGLISH);
				mont = month_date.format(cal.getTime());
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}

		}

		@Override
		protected String doInBackground(Void... arg0)
		{
			for (int t = 0; t < temp_matchList.size(); t++)
			{
				Match match = temp_matchList.get(t);

				// For display 0, dt must have at least 3 characters, or substring throws. Its first
				// three characters are compared with the current English month abbreviation, e.g.
				// "Mar" in March. Other displays keep the category pairs that getList keeps.
				List<Integer> cat = match.getSrs_category();
				// Category pairs follow getList: display 1 needs 9 and 0, 2 needs 9 and 2, 3 needs
				// 9 and 1. Example: categories [9, 2] pass for display 2 but fail for display 4,
				// whose size check requires exactly [9].
				if(display == 0 ? match.getDt().substring(0,3).contains(mont) : display == 4 ? cat.contains(9) && cat.size() == 1
						: display > 0 && display < 4 && cat.contains(9) && cat.contains(display == 1 ? 0 : display == 2 ? 2 : 1))
				{
					found.add(match);
				}
			}
			return "You are at PostExecute";
		}


		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			swipeContainer.setRefreshing(false);
			// The matches found in doInBackground are put into matchList here, on the main thread.
			matchList.clear();
			matchList.addAll(found);
			adapter.notifyDataSetChanged();
			// Hides the static dialog of ScheduleOldActivity when one exists.
			if (ScheduleOldActivity.pDialog != null)
			{
				ScheduleOldActivity.pDialog.hide();
			}
		}
	}

	@SuppressLint("StaticFieldLeak")
	class TestAsync extends AsyncTask<Void,Integer,String> {
		@Override
		protected void onPreExecute(){
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(Void... arg0)
		{
			getList();
			return "You are at PostExecute";
		}


		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// Runs before the response is handled; the listener in getList calls notify again once
			// matchList has been refilled.
			adapter.notifyDataSetChanged();
			// Hides the static dialog of MainActivity when one exists.
			if (MainActivity.pDialogMain != null)
			{
				MainActivity.pDialogMain.hide();
			}
		}
	}


	// Decodes a stored string by shifting each character back by 5
	public String getback(String str)
	{
		String ret="";
		for(int i=0;i<str.length();i++)
		{
			// Each char is shifted down by 5, e.g. 'f' (102) becomes 'a' (97).
			char c=(char)(str.charAt(i)-5);
			ret+=c;
		}
		return ret;
	}

	public void getList()
	{
		// getActivity is used here, so the fragment must still be attached when the request is
		// built.
		if (queue == null) queue = Volley.newRequestQueue(getActivity());

		SharedPreferences shared = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);

		String sch_calendar = shared.getString("sch_calendar","");

		// The URL is the stored sch_calendar value passed through getback.
		StringRequest sr = new StringRequest(Request.Method.GET, getback(sch_calendar),new Response.Listener<String>() {
			@Override
			public void onResponse(String response)
			{
				try
				{
					// The body is cached before parsing, so a body that later fails to parse is
					// still stored and the next creation takes the cache path.
					if(response != null)
					{
						// When the fragment is detached, the cache write is skipped but parsing
						// still goes ahead.
						if(getActivity() != null)
						{
							SharedPreferences PrefRegister = getActivity().getSharedPreferences(ContextClass.MYPREFRENCE, Context.MODE_PRIVATE);
							SharedPreferences.Editor mEditorReg = PrefRegister.edit();
							mEditorReg.putString(ContextClass.SHEDUAL, response);
							mEditorReg.apply();
						}
					}
					swipeContainer.setRefreshing(false);
					JSONArray schedual;
					// All lists are cleared first, so repeated refreshes do not duplicate entries.
					matchList.clear();
					temp_matchList.clear();
					countryList.clear();
					seriesList.clear();
					schedulecategoryList.clear();
					filterDescList.clear();

					JSONObject jsonObject = new JSONObject(response);

					Gson gson = new Gson();
					SchedualData schedulata= gson.fromJson(jsonObject.toString(), SchedualData.class);
					temp_matchList.addAll(schedulata.getMatches());
					countryList.addAll(schedulata.getCountry());
					seriesList.addAll(schedulata.getSeries());

					schedual = jsonObject.getJSONArray("schedule_category");
					for (int s = 0; s < schedual.length(); s++)
					{
						schedule_category schedulecategory = gson.fromJson(schedual.get(s).toString(), schedule_category.class);
						schedulecategoryList.add(schedulecategory);
					}
					JSONArray filter_desc_array = jsonObject.getJSONArray("filter_desc");
					for (int s = 0; s < filter_desc_array.length(); s++) {

						FilterDesc filterDesc = gson.fromJson(filter_desc_array.get(s).toString(), FilterDesc.class);
						filterDescList.add(filterDesc);
					}

					Calendar cal = Calendar.getInstance();
					SimpleDateFormat month_date = new SimpleDateFormat("MMM", Locale.ENGLISH);
					String mont = month_date.format(cal.getTime());

					// Same filters as TestAsync2, applied here on the main thread straight into
					// matchList; only display 0 also makes txt_shedual visible.
					if(display == 0)
					{
						txt_shedual.setVisibility(View.VISIBLE);
						for (int m = 0; m < temp_matchList.size(); m++)
						{
							Match match = temp_matchList.get(m);

								if(match.getDt().substring(0,3).contains(mont))
								{
									matchList.add(match);
								}
						}
					}
					else if(display == 1)
					{
						// Reused for each match: it is cleared and then refilled with that match's
						// categories.
						List<Integer> categories = new ArrayList<>();
						for (int m = 0; m < temp_matchList.size(); m++)
						{
							final Match match = temp_matchList.get(m);
							categories.clear();
							categories.addAll(match.getSrs_category());
							if(categories.contains(0) && categories.contains(9))
							{
								matchList.add(match);
							}
						}
					}
					else if(display == 2)
					{
						List<Integer> categories = new ArrayList<>();
						for (int m = 0; m < temp_matchList.size(); m++)
						{
							final Match match = temp_matchList.get(m);
							categories.clear();
							categories.addAll(match.getSrs_category());
							if(categories.contains(2) && categories.contains(9))
							{
								matchList.add(match);
							}
						}
					}
					else if(display == 3)
					{
						List<Integer> categories = new ArrayList<>();
						for (int m = 0; m < temp_matchList.size(); m++)
						{
							final Match match = temp_matchList.get(m);
							categories.clear();
							categories.addAll(match.getSrs_category());
							if(categories.contains(1) && categories.contains(9))
							{
								matchList.add(match);
							}
						}
					}
					else if(display == 4)
					{
						List<Integer> categories = new ArrayList<>();
						for (int m = 0; m < temp_matchList.size(); m++)
						{
							final Match match = temp_matchList.get(m);
							categories.clear();
							categories.addAll(match.getSrs_category());
							// Keeps only matches whose sole category is 9.
							if(categories.contains(9) && categories.size() == 1)
							{
								matchList.add(match);
							}
						}
					}
					adapter.notifyDataSetChanged();

				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		},new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error)
			{
				// On failure only the refresh indicator stops; the lists and the cache are
				// unchanged.
				swipeContainer.setRefreshing(false);
			}
		})
		{
			// Both overrides return empty maps, so no extra headers are sent; Volley sends params
			// as a body only for POST or PUT, not this GET.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {

				return new HashMap<>();
			}
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError
			{

				return new HashMap<>();
			}
		};
		queue.add(sr);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Stops the queue's dispatchers so queued requests are not carried out after the fragment
		// is destroyed.
		if (queue != null) queue.stop();
	}

	/**
	 * Row count comes from list, while rows are read from matchList; the two are the same instance
	 * here.
	 */
	public class UsersAdapter1 extends RecyclerView.Adapter<UsersAdapter1.MyViewHolder> {

		List<Match> list;

		UsersAdapter1(List<Match> list)
		{
			this.list = list;
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View itemView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.item_fixture_match, parent, false);

			return new MyViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(final MyViewHolder holder, int position)
		{
			// The list is changed only on the main thread, so this position stays within the count
			// last reported.
			final Match match = matchList.get(position);

			String res = "";
			// Linear scan over every series; if several ids match, the last one wins, and no match
			// leaves the label empty. Ids are compared as integers, so "07" matches "7", and a
			// non-numeric id throws NumberFormatException.
			for (int i = 0; i < seriesList.size(); i++)
			{
				Series series = seriesList.get(i);
					if (Integer.parseInt(series.getId()) == Integer.parseInt(match.getSeriesid()))
					{
						res = series.getName();
					}
			}
			holder.txt_match_series.setText(res);
			holder.txt_match_dt.setText(match.getDt());
			holder.txt_match_venue.setText(match.getVnu());
			holder.txt_extra.setText(match.getDesc());

			// Odd rows get light grey and even rows white; both branches set a colour because
			// holders are recycled.
			if(position%2 == 1)
			{
				holder.ll_srs_layer.setBackgroundColor(Color.rgb(232,235,236));
			}
			else
			{
				holder.ll_srs_layer.setBackgroundColor(Color.rgb(255,255,255));
			}

			SharedPreferences shared = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);

			// The decoded img_append is a prefix, and the image path is prefix + team + "_50.png",
			// e.g. team "12" gives prefix + "12_50.png".
			String img_append = shared.getString("img_append","");

				Picasso.with(FixturesFragment.this.getContext()).
						        load(getback(img_append) + match.getTeam1() + "_50.png").
						        into(holder.img_flag_team1);
				Picasso.with(FixturesFragment.this.getContext()).
						        load(getback(img_append) + match.getTeam2() + "_50.png").
						        into(holder.img_flag_team2);

			LinearLayout li = holder.itemView.findViewById(R.id.native_banner_ad_container);

					// A native ad slot shows on rows 0, 4, 8 and so on; other rows hide it
					// explicitly, since a recycled holder may still have it visible.
					if (position % 4 == 0)
					{
						holder.ly_fb_nativ.setVisibility(View.VISIBLE);
						Commonobject.LoadNativ(holder.container,getActivity(), li, holder.ly_fb_nativ);
					}
					else
					{
						holder.ly_fb_nativ.setVisibility(View.GONE);
					}
		}

		@Override
		public int getItemCount() {
			return list.size();
		}

		class MyViewHolder extends RecyclerView.ViewHolder {
			TextView txt_match_series,txt_match_dt,txt_match_venue,txt_extra;
			ImageView img_flag_team1,img_flag_team2;
			LinearLayout ll_srs_layer,ll_srs_layer2;
			LinearLayout ly_fb_nativ;
			View container;

			MyViewHolder(View view) {
				super(view);
				// Root item view, passed to Commonobject.LoadNativ along with the ad container.
				container = view;
				ly_fb_nativ = view.findViewById(R.id.ly_fb_nativ_ly);
				txt_match_series = view.findViewById(R.id.txt_match_series);
				txt_match_dt = view.findViewById(R.id.txt_match_dt);
				txt_match_venue = view.findViewById(R.id.txt_match_venue);
				txt_extra = view.findViewById(R.id.txt_extra);
				img_flag_team1 = view.findViewById(R.id.img_flag_team1);
				img_flag_team2 = view.findViewById(R.id.img_flag_team2);
				ll_srs_layer = view.findViewById(R.id.ll_srs_layer);
				ll_srs_layer2 = view.findViewById(R.id.ll_srs_layer2);
			}
		}
	}

	/**
	 * Builds a large banner whose unit id comes from DataProccessor unless the stored value is the
	 * "defValue" marker, in which case the resource id is used. The AdView replaces the children
	 * of cardView only after it loads, so on failure cardView keeps its current content.
	 */
	private void LoadAdd(final LinearLayout cardView)
	{
		String ad_unit="defValue";
		if (DataProccessor.getStr("admob_banner_id").equals("defValue"))
		{
			ad_unit = getString(R.string.banner_ad_unit_id);
		}
		else
		{
			ad_unit=DataProccessor.getStr("admob_banner_id");
		}
		final AdView adView = new AdView(getActivity());
		adView.setAdUnitId(ad_unit);
		adView.setAdSize(AdSize.LARGE_BANNER);

		adView.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				cardView.removeAllViews();
				cardView.addView(adView);

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
		});
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("BC99ED388B603424E398C39186D71214").build();
		adView.loadAd(adRequest);
	}
}

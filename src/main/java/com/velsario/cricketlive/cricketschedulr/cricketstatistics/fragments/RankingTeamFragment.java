/*
 * Loads team rankings for the chosen cricket format over HTTP and shows them in a list, with three
 * tab labels for switching format. onCreate reads the base URL and tab type from the arguments,
 * and onCreateView inflates the layout and calls init. init checks connectivity once, binds the
 * views and calls clickEvent, which wires the tabs and loads the default format. Each load goes
 * through getData, which starts a GetMatchData task: its background step collects the response
 * text, and its main-thread step parses the JSON into RankindData rows and shows either a new
 * adapter or the no-data panel. The selected format lives in type and is mirrored to a shared
 * static field in Commonobject before each fetch.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt.TeamRankingListAdapter;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ConnectionDetector;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.HttpUtility;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.RankindData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.SimpleDividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows team rankings for one match format at a time (TEST, ODI or T20), fetched from baseUrl plus
 * the format name and listed in a RecyclerView.
 */
public class RankingTeamFragment extends Fragment
{
	LinearLayoutManager mLayoutManager;
	RecyclerView rankingList;
	ArrayList<RankindData> rankingDataArrayList;
	TeamRankingListAdapter rankingListAdapter;
	
	TextView tvTest,tvODI,tvT20,tvNoData;
	String baseUrl;
	/**
	 * Selected format. It starts as TEST, so the first load in clickEvent fetches test rankings,
	 * and each tab listener overwrites it before fetching.
	 */
	String type = "TEST";
	/**
	 * Holds the latest started task so onDestroyView can cancel it; each getData call replaces it.
	 */
	GetMatchData getMatchData = null;
	
	LinearLayout lout_main, loutNoData;
	ProgressBar progressBar;
	String TabType;
	View view;
	ConnectionDetector cd;
	/**
	 * Set once in init. The tab listeners reuse this cached value, so a connection change after
	 * the view is built is not seen until the view is made again.
	 */
	Boolean isInternetPresent = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Without arguments, baseUrl and TabType stay null.
		if(getArguments() != null)
		{
			baseUrl = getArguments().getString("url");
			TabType = getArguments().getString("type");
		}
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) 
	{
		// Kept in a field because init looks up every view through it, so init must run after this
		// assignment.
		view = inflater.inflate(R.layout.fragment_ranking_team,container, false);
		init();
		return view;
	}
	
	public void init()
	{
		cd = new ConnectionDetector(getActivity());
		isInternetPresent = cd.isConnectingToInternet();
		
		tvTest = view.findViewById(R.id.tvTest);
		tvODI = view.findViewById(R.id.tvODI);
		tvT20 = view.findViewById(R.id.tvT20);
		tvNoData = view.findViewById(R.id.tvNoData);
		lout_main = view.findViewById(R.id.lout_main);
		loutNoData = view.findViewById(R.id.loutNoData);
		progressBar = view.findViewById(R.id.progressBar);
		
		rankingList = view.findViewById(R.id.listLiveMatch);
		mLayoutManager = new LinearLayoutManager(getActivity());

		rankingList.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
		rankingList.setLayoutManager(mLayoutManager);

		// Runs last, after every view field is bound, because it attaches listeners and may start
		// a load that touches progressBar and the list.
		clickEvent();
	}
	
	public void clickEvent() 
	{
		tvTest.setOnClickListener(new TestClickListener());
		tvODI.setOnClickListener(new OdiClickListener());
		tvT20.setOnClickListener(new T20ClickListener());
		
		if(isInternetPresent)
		{
			Commonobject.isFromTeamFragmenet = type;
			getData(type);
		}
		else
		{
			// Offline at start, the list panel is hidden, the no-data panel shows the no_data
			// text, and no request is made.
			lout_main.setVisibility(View.GONE);
			loutNoData.setVisibility(View.VISIBLE);
			tvNoData.setText(getActivity().getResources().getString(R.string.no_data));
		}
	}
	
	class TestClickListener implements OnClickListener
	{
		/**
		 * setBackground(Drawable) exists only from API 16, hence the annotation.
		 */
		@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public void onClick(View v)
		{
			type = "TEST";
			Commonobject.isFromTeamFragmenet = type;
			// The chosen tab gets the selected drawable and white text, and the other two get the
			// plain drawable and colorPrimary text, so only one tab looks active.
			tvTest.setBackground(getActivity().getResources().getDrawable(R.drawable.drawable_selected_switch));
			tvODI.setBackground(getActivity().getResources().getDrawable(R.drawable.drawable_switch));
			tvT20.setBackground(getActivity().getResources().getDrawable(R.drawable.drawable_switch));
			
			tvTest.setTextColor(getActivity().getResources().getColor(R.color.white));
			tvODI.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
			tvT20.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
		
			// When offline this only shows a toast, and the list keeps whatever the last load left
			// in it.
			if(isInternetPresent)
				getData(type);
			else
				Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
		}
	}
	
	class OdiClickListener implements OnClickListener
	{
		@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public void onClick(View v)
		{
			type = "ODI";
			Commonobject.isFromTeamFragmenet = type;
			tvODI.setBackground(getActivity().getResources().getDrawable(R.drawable.drawable_selected_switch));
			tvTest.setBackground(getActivity().getResources().getDrawable(R.drawable.drawable_switch));
			tvT20.setBackground(getActivity().getResources().getDrawable(R.drawable.drawable_switch));
			
			tvODI.setTextColor(getActivity().getResources().getColor(R.color.white));
			tvTest.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
			tvT20.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
			
			if(isInternetPresent)
				getData(type);
			else
				Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
		}
	}
	
	class T20ClickListener implements OnClickListener
	{
		@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public void onClick(View v)
		{
			type = "T20";
			Commonobject.isFromTeamFragmenet = type;
			tvT20.setBackground(getActivity().getResources().getDrawable(R.drawable.drawable_selected_switch));
			tvODI.setBackground(getActivity().getResources().getDrawable(R.drawable.drawable_switch));
			tvTest.setBackground(getActivity().getResources().getDrawable(R.drawable.drawable_switch));
			
			tvT20.setTextColor(getActivity().getResources().getColor(R.color.white));
			tvODI.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
			tvTest.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
			
			if(isInternetPresent)
				getData(type);
			else
				Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
		}
	}
	
	private void getData(String type)
	{
		progressBar.setVisibility(View.VISIBLE);
		// The format is appended with no separator, so baseUrl must end where the format name
		// belongs: a base ending in "type=" with "ODI" gives "type=ODI".
		String urlStatics = baseUrl+type;
		getMatchData = new GetMatchData(TabType,type);
		getMatchData.execute(urlStatics);
	}
	
	private class GetMatchData extends AsyncTask<String, Integer, String> 
	{
		/**
		 * The format is copied in at construction, so a tab click that changes the outer type
		 * while this task runs does not change which JSON key this task reads.
		 */
		String TabType,type;
		public GetMatchData(String TabType,String type) 
		{
			this.TabType = TabType;
			this.type = type;
		}
		
		@Override
		protected void onPreExecute() 
		{
			progressBar.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected String doInBackground(String... mString) 
		{
			// Runs on a worker thread, making the static HttpUtility calls in send, read,
			// disconnect order.
			StringBuilder sb = new StringBuilder();
			try 
			{
				HttpUtility.sendGetRequest(mString[0].toString());
			} catch (IOException e1) 
			{
				// A failed send is only logged, and the read below is still attempted.
				e1.printStackTrace();
			}

			// Starts empty, so a failed read leaves no lines and yields an empty result, which
			// onPostExecute shows as no data.
			String[] response = new String[0];
			try 
			{
				response = HttpUtility.readMultipleLinesRespone();
			} catch (IOException e)
			{
				e.printStackTrace();
			}

			for (String line : response)
			{
				sb.append(line);
			}
			// Reached on both success and failure, since neither caught exception leaves the
			// method.
			HttpUtility.disconnect();

			return sb.toString();
		}

		@Override
		protected void onPostExecute(String result)
		{
			progressBar.setVisibility(View.GONE);
			// A fresh list for each result, made on the main thread, keeps rows from earlier tabs
			// out of the new adapter.
			rankingDataArrayList = new ArrayList<RankindData>();
			try
			{
				// An empty body skips parsing and goes straight to the no_data_available panel.
				if(result.length() > 0)
				{
					JSONObject jo = new JSONObject(result);
					
					if(jo.has("Team"))
					{
						Log.d("TAG","-+-+IN Has");
						// For type ODI the expected shape is
						// {"Team":{"ODI":{"teamCurrentRanks":[...]}}}. A missing format key or
						// array throws JSONException, which the catch below only logs.
						JSONObject ranksObj = jo.getJSONObject("Team").getJSONObject(type);
						JSONArray arrayList = ranksObj.getJSONArray("teamCurrentRanks");
						Log.d("TAG","-+-+json:: "+arrayList.toString()+"  "+arrayList.length());
						if (arrayList.length() > 0)
						{
							for (int pos = 0; pos < arrayList.length(); pos++)
							{
								RankindData rankingData = new RankindData();
								JSONObject innerobj = arrayList.getJSONObject(pos);
								// getString throws if any field is missing, which abandons the
								// whole list before the adapter is set.
								rankingData.setId(innerobj.getString("id"));
								rankingData.setName(innerobj.getString("name"));
								// The country slot carries the match count as display text: a
								// matches value of 30 becomes "Matches: 30".
								rankingData.setCountry("Matches: "+innerobj.getString("matches"));
								rankingData.setCurrentRank(innerobj.getString("currentRank"));
								// currentPoints is stored as the rating.
								rankingData.setCurrentRating(innerobj.getString("currentPoints"));
								rankingData.setMatchTypeId(innerobj.getString("matchTypeId"));
								
								rankingDataArrayList.add(rankingData);
							}
							
							for(int i = 0;i<rankingDataArrayList.size();i++)
							{
							}
							
							// A new adapter for each result replaces the old one rather than
							// updating it.
							rankingListAdapter = new TeamRankingListAdapter(getActivity(), rankingDataArrayList);
							rankingList.setAdapter(rankingListAdapter);
							lout_main.setVisibility(View.VISIBLE);
							loutNoData.setVisibility(View.GONE);
						}
						else
						{
							lout_main.setVisibility(View.GONE);
							loutNoData.setVisibility(View.VISIBLE);
							tvNoData.setText(getActivity().getResources().getString(R.string.no_data_available));
						}
					}
					else
					{
						lout_main.setVisibility(View.GONE);
						loutNoData.setVisibility(View.VISIBLE);
						tvNoData.setText(getActivity().getResources().getString(R.string.no_data_available));
					}
				}
				else
				{
					lout_main.setVisibility(View.GONE);
					loutNoData.setVisibility(View.VISIBLE);
					tvNoData.setText(getActivity().getResources().getString(R.string.no_data_available));
				}
			}
			catch (JSONException e)
			{
				// Only logged. The progress bar is already hidden, but neither panel is switched,
				// so the previous list or no-data message stays on screen.
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onDestroyView() 
	{
		super.onDestroyView();
		// Null when no load has started, as when the fragment was offline at start.
		if(getMatchData != null)
		{
			// A cancelled AsyncTask never calls onPostExecute, so no views are touched after they
			// are gone.
			if (getMatchData.getStatus() != AsyncTask.Status.FINISHED) 
			{
				getMatchData.cancel(true);
			}
		}
	}
}

/*
 * Builds a fixed four-row menu, shows it through MyRecyclerViewAdapter5 and turns a tap into the
 * start of another activity. onCreateView pairs each key in actionList with the title at the same
 * index in titleList and stores the key as both the thumbnail and the action of a FeedItem. It
 * then wires a touch listener and the adapter to the same feedsList. On a tap, the row's action
 * picks the target: "time" opens ImageViewZoom on a downloaded image, "map" reads a downloaded
 * text file and opens Map, "staff" opens StaffList2, and any other action opens Frontpush.
 * Downloaded files are looked up under a folder named by GetNewJoobo2.mostRecentDate as it stands
 * at tap time.
 */
package com.jalsarix.asklmid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class List_2_2 extends Fragment {
    private RecyclerView mRecyclerView;
    private View view;
    String [] list;
    private ProgressBar progressBar;
    private MyRecyclerViewAdapter5 adapter;
    private List<FeedItem> feedsList;
    /**
     * Sets the keys and order of the menu rows. titleList is read at the same index, so the two
     * arrays must keep the same length and order.
     */
    String[] actionList = new String[]{"time", "map", "staff", "manager"};
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.tab2, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        // Holds the row titles: index 0 goes with "time", 1 with "map", 2 with "staff" and 3 with
        // "manager".
        final String[] titleList ={"예배시간 안내", "교회 위치 안내", "교회 전화번호 안내", "관리자메뉴"};

        feedsList = new ArrayList<>();
        // k follows the for-each over actionList, so both arrays are read at the same index.
        int k = 0;
        for (String a: actionList){
            FeedItem item = new FeedItem();

            item.setTitle(titleList[k]);
            // The key doubles as the thumbnail. In MyRecyclerViewAdapter5, "time" and "map" get
            // book_placeholder and "staff" gets staff_placeholder. "manager" is loaded as
            // manager.jpg from the downloaded worship folder and falls back to
            // default_placeholder.
            item.setThumbnail(a);

            // None of these actions is "0", so the adapter gives every row the ra1 arrow rather
            // than the blank one.
            item.setAction(a);
            feedsList.add(item);
            k++;
        }

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // position is an index into feedsList, the same list handed to the adapter below, so the
        // tapped row and the item read here match.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), mRecyclerView ,new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                if (feedsList.get(position).getAction().equals("church")) {

                    Intent intent = new Intent(getActivity(), ImageViewZoom.class);
                    // The path is <external
                    // storage>/Android/data/com.jalsarix.asklmid/<mostRecentDate>/image/church/1.jpg.
                    // The viewer receives it as "path" and its title as "name".
                    intent.putExtra("path", Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "image" + File.separator + "church" + File.separator + "1.jpg");
                    intent.putExtra("name", "교회 안내");
                    startActivity(intent);
                }

                else if (feedsList.get(position).getAction().equals("time")){
                    Intent intent = new Intent(getActivity(), ImageViewZoom.class);
                    // Uses the same dated tree as above, but the image/time folder.
                    intent.putExtra("path", Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "image" +File.separator +  "time" + File.separator + "1.jpg");
                    intent.putExtra("name", "예배시간 안내");
                    startActivity(intent);
                }
                else if (feedsList.get(position).getAction().equals("map")){
                    try {
                        // The location text is read from image/guide/1.txt in the same dated tree.
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator  + GetNewJoobo2.mostRecentDate + File.separator + "image" + File.separator + "guide" + File.separator + "1.txt";
                        FileInputStream is = new FileInputStream(path);
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                        String line = null;
                        String t = "";
                        // Lines are joined with no separator, so "37.5,127.0" on one line and
                        // "#Seoul" on the next become "37.5,127.0#Seoul".
                        while ((line = reader.readLine()) != null) {
                            t = t + line;
                        }

                        // file holds "coordinates#address"
                        // Expects "lat,lng#address". The '#' added at the end gives a file with no
                        // '#' an empty address, so the map still opens at the coordinates.
                        String address [] = (t + "#").split("#", -1);
                        // For "37.5,127.0#Seoul" the split gives ["37.5,127.0", "Seoul", ""], so
                        // address[0] holds the coordinates and address[1] the address.
                        String coordinates = address[0];

                        Intent intent = new Intent(getActivity(), Map.class);
                        // A UTF-8 byte order mark left at the start of the file would otherwise
                        // reach Map and make Double.parseDouble fail on the latitude.
                        coordinates = coordinates.replace("\uFEFF", "");
                        address [1] = address[1].replace("\uFEFF","");
                        address [1] = address[1].trim();
                        intent.putExtra("coordinates", coordinates.trim());
                        intent.putExtra("address", address[1]);
                        startActivity(intent);
                    }
                    catch (IOException e){
                    }
                }
                else if (feedsList.get(position).getAction().equals("staff")){
                    Intent intent = new Intent(getActivity(), StaffList2.class);
                    startActivity(intent);
                }
                else{


                    // Reached by every action not matched above; in this menu that is only
                    // "manager".
                    Intent intent = new Intent(getActivity(), Frontpush.class);
                    startActivity(intent);

                }
            }

            // Long presses do nothing.
            @Override public void onLongItemClick(View view, int position) {
            }
        }));
        adapter = new MyRecyclerViewAdapter5(getContext(), feedsList);
        mRecyclerView.setAdapter(adapter);
        // The list is built synchronously before this point, so the progress bar is hidden before
        // the view is returned.
        progressBar.setVisibility(View.GONE);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}

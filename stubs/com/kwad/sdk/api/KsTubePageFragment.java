// Part of the stand-in for the Kuaishou content (tube / short-drama) SDK: the plain list view of a tube page.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;

import java.util.ArrayList;
import java.util.List;

public class KsTubePageFragment extends Fragment {
    KsTubePage page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        List<KSTubeChannelData> tubes = KsTubeCatalogue.all();
        List<String> rows = new ArrayList<>();
        for (KSTubeChannelData t : tubes) {
            rows.add(t.tubeName + " (" + t.totalEpisodeCount + ")");
        }
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (page != null) {
                page.onTubeClicked(tubes.get(position));
            }
        });
        return list;
    }
}

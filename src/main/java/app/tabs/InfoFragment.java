package app.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.R;

import app.items.HeaderImageAdapter;
import app.model.MasterInfo;

/**
 * First tab of LCMNActivity: the master's service, its title and price in the first row and the
 * detail images below. data.details holds a blank item at index 0 for that first row.
 */
public class InfoFragment extends Fragment {
    public final MasterInfo data;
    public RecyclerView recyclerView;
    public HeaderImageAdapter adapter;

    public InfoFragment(MasterInfo data) {
        this.data = data;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lc_mn_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.lc_rv);
        adapter = new HeaderImageAdapter(requireContext());
        adapter.info = data;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        adapter.setData(data.details);
    }
}

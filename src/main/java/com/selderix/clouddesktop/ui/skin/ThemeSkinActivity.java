package com.selderix.clouddesktop.ui.skin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.app.constants.AppConstant.ColorParam;
import com.selderix.clouddesktop.ui.base.SimpleActivity;

import skin.support.SkinCompatManager;

/**
 * Lists the skins; picking one loads it (default restores the default theme). The loaded skin
 * selects the colour resources named "name_skin" over "name".
 */
public class ThemeSkinActivity extends SimpleActivity {
    private static final String[] SKINS = {ColorParam.DEFAULT, ColorParam.YELLOW, ColorParam.GREEN,
            ColorParam.KOBICHA, ColorParam.RED, ColorParam.BROWN, ColorParam.PURPLE, ColorParam.WHEAT};
    // Each skin's variant of the download button colour.
    private static final int[] COLORS = {R.color.home_progress, R.color.home_progress_yellow,
            R.color.home_progress_green, R.color.home_progress_kobicha, R.color.home_progress_red,
            R.color.home_progress_brown, R.color.home_progress_purple, R.color.home_progress_wheat};
    private static final int[] NAMES = {R.string.skin_default, R.string.skin_yellow, R.string.skin_green,
            R.string.skin_kobicha, R.string.skin_red, R.string.skin_brown, R.string.skin_purple, R.string.skin_wheat};

    @Override
    protected int getLayout() {
        return R.layout.activity_theme_skin;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return SKINS.length;
            }

            @Override
            public Object getItem(int i) {
                return SKINS[i];
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_theme_skin, parent, false);
                }
                convertView.findViewById(R.id.skin_color).setBackgroundResource(COLORS[i]);
                // The default theme is loaded under the empty name.
                String current = SkinCompatManager.getInstance().getCurSkinName();
                boolean selected = SKINS[i].equals(current) || (i == 0 && current.isEmpty());
                ((TextView) convertView.findViewById(R.id.skin_name)).setText(NAMES[i]);
                convertView.findViewById(R.id.skin_selected).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                return convertView;
            }
        };
        ListView list = (ListView) findViewById(R.id.skin_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                if (ColorParam.DEFAULT.equals(SKINS[i])) {
                    SkinCompatManager.getInstance().restoreDefaultTheme();
                } else {
                    SkinCompatManager.getInstance().loadSkin(SKINS[i]);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}

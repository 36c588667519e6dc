package com.gallevia.modempoem.Utils;

import android.content.Context;

import com.gallevia.modempoem.ui.main.DataUtils;

// 数据存储: the same SharedPreferences wrapper as DataUtils, under the name the screens use
public class MyPreferences extends DataUtils {

    public MyPreferences(Context context, String fileName) {
        super(context, fileName);
    }
}

package com.chat.mannam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.binding.TitleSubtitleBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void inflatedLayoutGetsItsBindingWithViewsFoundByTagAndId() {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_delete_chat, null, false);
        TitleSubtitleBinding binding = DataBindingUtil.bind(root);

        assertSame(root.findViewById(R.id.btnOk), binding.leftButton);
        assertSame(root.findViewById(R.id.txtSubTitle), binding.subtitleView);
        assertSame(binding, DataBindingUtil.bind(root));
    }

    @Test
    public void knownLayoutWithWrongRootTagThrows() {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_delete_chat, null, false);
        root.setTag("layout/dialog_allread_0");

        assertThrows(IllegalArgumentException.class,
                () -> new DataBinderMapperImpl().getDataBinder(null, root, R.layout.dialog_delete_chat));
        assertEquals(R.layout.dialog_allread, new DataBinderMapperImpl().getLayoutId("layout/dialog_allread_0"));
    }
}

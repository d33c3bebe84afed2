package com.chat.mannam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    @Test
    public void aKnownLayoutWithAnotherLayoutsRootTagThrows() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.dialog_delete_chat, null, false);
        root.setTag("layout/dialog_allread_0");

        assertThrows(IllegalArgumentException.class,
                () -> new DataBinderMapperImpl().getDataBinder(null, root, R.layout.dialog_delete_chat));
        assertEquals(R.layout.dialog_allread, new DataBinderMapperImpl().getLayoutId("layout/dialog_allread_0"));
    }
}

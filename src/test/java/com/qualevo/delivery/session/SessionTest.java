package com.qualevo.delivery.session;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.qualevo.delivery.AppTestBase;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.utils.Dao;

import org.junit.Test;

public class SessionTest extends AppTestBase {

    @Test
    public void clientSignsInAndSeesTheDashboard() {
        MainActivity main = signIn("client@qualevo.ma", "client123");
        assertEquals("client", Dao.getInstance(main).getUser().getType());
        NavigationView nav = main.findViewById(R.id.nav_view);
        TextView name = nav.getHeaderView(0).findViewById(R.id.userName);
        System.out.println("HEADER[" + name.getText() + "] shown=" + name.isShown());
        System.out.println(texts(main));
    }
}

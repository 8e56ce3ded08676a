package com.qualevo.delivery.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualevo.delivery.AppTestBase;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.utils.Dao;

import org.junit.Test;

public class SessionTest extends AppTestBase {

    @Test
    public void clientSignsInAndSeesTheDashboard() {
        MainActivity main = signIn("client@qualevo.ma", "client123");
        assertEquals("client", Dao.getInstance(main).getUser().getType());
        waitUntil(() -> texts(main).contains("Boutique Atlas"));
        System.out.println(texts(main));
    }
}

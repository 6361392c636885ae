package com.lanridor.foodiesapp;

import com.lanridor.foodiesapp.webcalls.AddressServices;
import com.lanridor.foodiesapp.webcalls.LoginServices;
import org.junit.Test;
import static org.junit.Assert.*;

public class SmokeTest extends StandInTest {
    @Test
    public void talksToStandIn() {
        assertEquals("[Select City, Pune, Nashik]", AddressServices.getAllCity().toString());
        assertTrue(LoginServices.LoginFunction(DEMO_MOBILE).contains("Demo Customer"));
        assertNotNull(server.lastCode(DEMO_MOBILE));
    }
}

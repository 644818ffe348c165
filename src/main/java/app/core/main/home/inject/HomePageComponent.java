package app.core.main.home.inject;

import app.core.main.home.HomePage;

import i.c.b_2;

public interface HomePageComponent extends b_2<HomePage> {
    interface HomePageComponentBuilder extends b_2.b_3<HomePage> {
    }
}

package com.lanridor.foodiesapp.activities;

// skeleton: to be written
public class SearchItemActivity extends BaseActivity {
}

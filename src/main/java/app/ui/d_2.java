package app.ui;

/** Activity base of the AirPlay casting screen. */
public abstract class d_2 extends BaseActivity {
}

package bg.braravo.numerology.numeroscope;

/**
 * The intro started from the tablet screen; the intro layout serves both screen sizes.
 */
public class IntroTabletActivity extends IntroActivity {
}

// Stand-in for material-intro's SimpleSlideActivity callback (com.heinrichreimersoftware.materialintro, not served here): an intro activity told when a slide's view is made and dropped.
package com.heinrichreimersoftware.materialintro.slide;

import android.view.View;

public interface SimpleSlideActivity {

    /** the slide's view was created */
    void b(SimpleSlide.SimpleSlideFragment fragment, View view, long slideId);

    /** the slide's view is being destroyed */
    void w(SimpleSlide.SimpleSlideFragment fragment, View view, long slideId);
}

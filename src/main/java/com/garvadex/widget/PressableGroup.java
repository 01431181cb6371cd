/*
 * Group that shows one image at its region's pixel size and has PressListener shrink it about its
 * centre while pressed. The origin is set to the centre so scaling stays centred, and
 * setTransform(true) makes the group's scale apply to how its children are drawn.
 */
package com.garvadex.widget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class PressableGroup extends Group {
    private Image image = null, overlay = null, badge = null;
    private boolean pressed;
    /**
     * Package-visible so PressListener can read it; while false, touches leave the scale
     * unchanged.
     */
    boolean enabled = true;

    public PressableGroup(TextureRegion image) {
        setSize(image.getRegionWidth(), image.getRegionHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        this.image = new Image(new TextureRegionDrawable(image));
        addActor(this.image);
        pressed = false;
        badge = null;
        setTransform(true);
        addListener(new PressListener(this));
    }


}

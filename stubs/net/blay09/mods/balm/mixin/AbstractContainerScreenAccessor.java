// Stand-in for Balm's accessor of a container screen's position and size.
package net.blay09.mods.balm.mixin;

public interface AbstractContainerScreenAccessor {
    int getTopPos();

    int getImageHeight();
}

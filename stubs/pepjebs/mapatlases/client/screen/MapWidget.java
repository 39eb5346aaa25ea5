// Stand-in for Map Atlases' map widget, drawn at the screen's corner.
package pepjebs.mapatlases.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ColumnPos;

public class MapWidget {
    private final AtlasOverviewScreen mapScreen;
    private final int size;
    private final ColumnPos center;
    private final double blocksPerPixel;
    private boolean isHovered;

    public MapWidget(AtlasOverviewScreen mapScreen, int size, ColumnPos center, double blocksPerPixel) {
        this.mapScreen = mapScreen;
        this.size = size;
        this.center = center;
        this.blocksPerPixel = blocksPerPixel;
    }

    /**
     * This stub draws nothing and only records whether the mouse lies in the size-by-size square
     * at the origin.
     */
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        isHovered = mouseX >= 0 && mouseY >= 0 && mouseX < size && mouseY < size;
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) { return isHovered; }

    private ColumnPos getHoveredPos(double mouseX, double mouseY) {
        return new ColumnPos((int) Math.floor(center.x() + (mouseX - size / 2.0) * blocksPerPixel),
                (int) Math.floor(center.z() + (mouseY - size / 2.0) * blocksPerPixel));
    }
}

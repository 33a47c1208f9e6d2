/*
 * Shows a full-screen top-down map centred on the player, with each column coloured by its top
 * block and nearby entities plotted as coloured squares, plus a legend and coordinate text.
 * Terrain colours are sampled into a static grid, which the draw method rebuilds only when the
 * radius, the player's block position or the map size changes. Each frame the grid is stretched
 * onto the screen, while entities are queried and placed fresh. The zoom buttons and the mouse
 * wheel change viewRadius within 100 to 1000 blocks and null the grid so the next frame resamples
 * it.
 */
package com.draririo.woc.client.gui;

import com.draririo.woc.entity.EntityHumanQuestGiver;
import com.draririo.woc.entity.EntityHumanVillager;
import com.draririo.woc.entity.EntityOrcQuestGiver;
import com.draririo.woc.entity.EntityOrcVillager;

import java.io.IOException;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Mouse;

@SideOnly(Side.CLIENT)
public class GuiWorldMap extends GuiScreen {

    /**
     * Map centre, and also the source of the world that terrain and entities are read from.
     */
    private final EntityPlayer player;
    /**
     * Blocks from centre to edge along the map's shorter side; buttons step it by 50 and the wheel
     * by 25, always clamped to MIN_RADIUS..MAX_RADIUS.
     */
    private int viewRadius = 200;
    private static final int MIN_RADIUS = 100;
    private static final int MAX_RADIUS = 1000;

    private static final int BTN_CLOSE = 100;
    private static final int BTN_ZOOM_IN = 101;
    private static final int BTN_ZOOM_OUT = 102;

    // Cache del terreno para evitar recalcular cada frame
    private static int[][] terrainCache = null;
    /**
     * These values record what the grid was built for; being static, the grid and its key are
     * shared by every instance of this screen.
     */
    private static int cachedRadius = -1;
    /**
     * Sentinels that no real map state matches, though a null grid alone already forces the first
     * rebuild.
     */
    private static int cachedPlayerX = Integer.MIN_VALUE;
    private static int cachedPlayerZ = Integer.MIN_VALUE;
    private static int cachedWidth = -1;
    private static int cachedHeight = -1;

    public GuiWorldMap(EntityPlayer player) {
        this.player = player;
    }

    @Override
    public void func_73866_w_() {
        // The list is cleared first so repeated calls do not stack duplicate buttons.
        this.field_146292_n.clear();
        ScaledResolution sr = new ScaledResolution(this.field_146297_k);
        int w = sr.func_78326_a();
        int h = sr.func_78328_b();

        // Close is centred 30 pixels above the bottom edge; zoom in and zoom out sit in the
        // top-left corner.
        this.field_146292_n.add(new GuiButton(BTN_CLOSE, w / 2 - 60, h - 30, 120, 20, "§cCerrar"));
        this.field_146292_n.add(new GuiButton(BTN_ZOOM_IN, 10, 10, 30, 20, "§f+"));
        this.field_146292_n.add(new GuiButton(BTN_ZOOM_OUT, 50, 10, 30, 20, "§f-"));

        // Resetear cache al reabrir
        terrainCache = null;
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == BTN_CLOSE) {
            this.field_146297_k.func_147108_a(null);
            this.field_146297_k.func_71381_h();
        } else if (button.field_146127_k == BTN_ZOOM_IN) {
            // Zooming in shrinks the radius, so fewer blocks per pixel: 200 becomes 150, and 120
            // stops at the floor of 100.
            viewRadius = Math.max(MIN_RADIUS, viewRadius - 50);
            terrainCache = null; // Invalidar cache
        } else if (button.field_146127_k == BTN_ZOOM_OUT) {
            viewRadius = Math.min(MAX_RADIUS, viewRadius + 50);
            terrainCache = null; // Invalidar cache
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Fondo
        func_73733_a(0, 0, field_146294_l, field_146295_m, 0xFF000000, 0xFF1A1A2E);

        // Floored block coordinates form the cache key, so moving within one block does not
        // resample terrain.
        int playerX = MathHelper.func_76128_c(player.field_70165_t);
        int playerZ = MathHelper.func_76128_c(player.field_70161_v);

        // Área de mapa
        int margin = 40;
        // Leaves a 40-pixel margin on each side, takes 20 more from the height and shifts the map
        // 10 down, making room for the title and coordinates above and the close button below.
        int mapWidth = field_146294_l - margin * 2;
        int mapHeight = field_146295_m - margin * 2 - 20;
        int startX = margin;
        int startY = margin + 10;

        // Regenerar cache de terreno si es necesario
        if (terrainCache == null || cachedRadius != viewRadius
                || cachedPlayerX != playerX || cachedPlayerZ != playerZ
                || cachedWidth != mapWidth || cachedHeight != mapHeight) {

            // Usar resolución más baja y cachear (escalado al dibujar)
            // The grid is capped at 400x300 samples. Larger maps shrink both sides by one factor
            // and reuse those samples stretched, so the terrain keeps the scale of the entity
            // markers and sampling cost does not grow with screen size.
            double sampling = Math.min(1.0, Math.min(400.0 / mapWidth, 300.0 / mapHeight));
            // Example: an 800x500 map gives sampling min(1, 0.5, 0.6) = 0.5 and a 400x250 grid;
            // maps smaller than 400x300 keep one sample per pixel.
            int renderWidth = (int) (mapWidth * sampling);  // Límite de resolución
            int renderHeight = (int) (mapHeight * sampling);
            terrainCache = new int[renderWidth][renderHeight];

            // The shorter grid side spans the full diameter: radius 200 on a 400x250 grid gives
            // 400 / 250 = 1.6 blocks per cell, and the longer side shows proportionally more
            // ground.
            double blocksPerPixel = (viewRadius * 2.0) / Math.min(renderWidth, renderHeight);

            for (int py = 0; py < renderHeight; py++) {
                for (int px = 0; px < renderWidth; px++) {
                    // Offsets are measured from the grid centre, so the middle cell samples the
                    // player's own column; the int cast truncates toward zero.
                    int worldX = playerX + (int) ((px - renderWidth / 2) * blocksPerPixel);
                    int worldZ = playerZ + (int) ((py - renderHeight / 2) * blocksPerPixel);
                    terrainCache[px][py] = getBlockColorAt(player, worldX, worldZ);
                }
            }

            // The key is stored only after the grid is completely filled.
            cachedRadius = viewRadius;
            cachedPlayerX = playerX;
            cachedPlayerZ = playerZ;
            cachedWidth = mapWidth;
            cachedHeight = mapHeight;
        }

        // Dibujar terreno desde cache (escalado a la resolución real del mapa)
        int renderW = terrainCache.length;
        int renderH = terrainCache[0].length;
        // Stretch factors that bring the grid back up to the full map size, 2.0 on both axes in
        // the 800x500 example.
        double scaleX = (double) mapWidth / renderW;
        double scaleY = (double) mapHeight / renderH;

        for (int py = 0; py < renderH; py++) {
            for (int px = 0; px < renderW; px++) {
                int color = terrainCache[px][py];
                // Both corners come from scaled integer products, so one cell's right edge equals
                // the next cell's left edge and no gaps or overlaps appear even with fractional
                // scales.
                int x0 = startX + (int) (px * scaleX);
                int y0 = startY + (int) (py * scaleY);
                int x1 = startX + (int) ((px + 1) * scaleX);
                int y1 = startY + (int) ((py + 1) * scaleY);
                func_73734_a(x0, y0, x1, y1, color);
            }
        }

        // Borde del mapa
        drawHollowBox(startX - 2, startY - 2, mapWidth + 4, mapHeight + 4, 0xFFFFAA00);

        // Renderizar entidades (esto sí se recalcula cada frame para movimiento fluido)
        double blocksPerPixel = (viewRadius * 2.0) / Math.min(mapWidth, mapHeight);
        // Entities use blocks per screen pixel over the whole map, 400 / 500 = 0.8 in the example,
        // which matches 1.6 blocks per stretched grid cell, so markers line up with the terrain.
        renderEntities(player, startX, startY, mapWidth, mapHeight, blocksPerPixel);

        // Marcador del jugador (centro)
        int centerMapX = startX + mapWidth / 2;
        int centerMapY = startY + mapHeight / 2;
        // Drawn after the entities so the player's cross stays on top of any marker at the centre.
        drawPlayerMarker(centerMapX, centerMapY);

        // Coordenadas
        String info = "§eCoordenadas: §f" + playerX + ", " + MathHelper.func_76128_c(player.field_70163_u) + ", " + playerZ
                + " §7| Radio: §f" + viewRadius + " bloques";
        // Y is floored here at draw time; only X and Z feed the terrain cache key.
        func_73732_a(field_146289_q, info, field_146294_l / 2, 15, 0xFFFFFF);

        // Título
        func_73732_a(field_146289_q, "§e§lMapa del Mundo", field_146294_l / 2, 4, 0xFFFFFF);

        // Leyenda
        int legendX = field_146294_l - 110;
        // The legend occupies a 110-pixel column at the right edge, drawn over the map area.
        int legendY = 50;
        func_73731_b(field_146289_q, "§7Leyenda:", legendX, legendY, 0xFFFFFF);
        func_73731_b(field_146289_q, "§c● §7Mobs hostiles", legendX, legendY + 15, 0xFFFFFF);
        func_73731_b(field_146289_q, "§a● §7Animales", legendX, legendY + 30, 0xFFFFFF);
        func_73731_b(field_146289_q, "§e● §7Jugadores", legendX, legendY + 45, 0xFFFFFF);
        func_73731_b(field_146289_q, "§6● §7NPCs orcos/humanos", legendX, legendY + 60, 0xFFFFFF);

        // super runs last so the buttons are drawn over the map and text.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    /**
     * Returns an opaque ARGB colour for the top block of column (x, z); unloaded chunks and any
     * exception give the backdrop's colour, so those areas blend into the background.
     */
    private int getBlockColorAt(EntityPlayer player, int x, int z) {
        try {
            BlockPos pos = new BlockPos(x, 0, z);
            Chunk chunk = player.field_70170_p.func_175726_f(pos);

            if (chunk == null || !chunk.func_177410_o()) {
                return 0xFF1A1A2E;
            }

            // The column height is looked up with chunk-local coordinates from the low four bits,
            // e.g. x = -17 gives 15.
            int y = chunk.func_177433_f(new BlockPos(x & 15, 0, z & 15));
            // A height of zero or less means the column has no block, and it is drawn black.
            if (y <= 0) {
                return 0xFF000000;
            }

            // The block one below the returned height is taken as the visible surface.
            BlockPos surfacePos = new BlockPos(x, y - 1, z);
            IBlockState state = chunk.func_177435_g(surfacePos);
            Block block = state.func_177230_c();

            // Checks compare the block, not its state, so every variant of a block shares one
            // colour.
            if (block == Blocks.field_150349_c) {
                return 0xFF4A7C3A;
            }
            if (block == Blocks.field_150348_b) {
                return 0xFF7D7D7D;
            }
            if (block == Blocks.field_150346_d) {
                return 0xFF6B4423;
            }
            if (block == Blocks.field_150354_m) {
                return 0xFFE8D77A;
            }
            if (block == Blocks.field_150355_j || block == Blocks.field_150358_i) {
                return 0xFF2A5F8F;
            }
            if (block == Blocks.field_150433_aE || block == Blocks.field_150431_aC) {
                return 0xFFF0F0F0;
            }
            if (block == Blocks.field_150432_aD || block == Blocks.field_150403_cj) {
                return 0xFFA8D8E8;
            }
            if (block == Blocks.field_150353_l) {
                return 0xFFE8521A;
            }
            if (block == Blocks.field_150351_n) {
                return 0xFF888888;
            }
            if (block == Blocks.field_150362_t || block == Blocks.field_150361_u) {
                return 0xFF2A5A1A;
            }
            if (block == Blocks.field_150364_r || block == Blocks.field_150363_s) {
                return 0xFF5A3A1A;
            }
            if (block == Blocks.field_150322_A) {
                return 0xFFE0D090;
            }

            // Any block not listed falls back to the same green as the first case.
            return 0xFF4A7C3A;

        } catch (Exception e) {
            return 0xFF1A1A2E;
        }
    }

    private void renderEntities(EntityPlayer player, int startX, int startY, int mapWidth, int mapHeight, double blocksPerPixel) {
        // Candidates come from the player's bounding box grown by viewRadius on every axis, so
        // entities far above or below are included too.
        List<Entity> entities = player.field_70170_p.func_72839_b(player,
                player.func_174813_aQ().func_186662_g(viewRadius));

        for (Entity entity : entities) {
            double dx = entity.field_70165_t - player.field_70165_t;
            double dz = entity.field_70161_v - player.field_70161_v;

            // Example: an entity 8 blocks east at 0.8 blocks per pixel lands 10 pixels right of
            // the map centre.
            int px = startX + mapWidth / 2 + (int) (dx / blocksPerPixel);
            int py = startY + mapHeight / 2 + (int) (dz / blocksPerPixel);

            // Markers outside the map rectangle are skipped entirely rather than partly drawn.
            if (px < startX || px >= startX + mapWidth || py < startY || py >= startY + mapHeight) {
                continue;
            }

            int color;
            int size;

            // Checks run in order and the first match wins. Types not listed are not drawn.
            // The NPCs extend EntityMob, so they are tested first.
            if (entity instanceof EntityOrcVillager
                    || entity instanceof EntityOrcQuestGiver
                    || entity instanceof EntityHumanVillager
                    || entity instanceof EntityHumanQuestGiver) {
                color = 0xFFFFAA00;
                size = 3;
            } else if (entity instanceof EntityMob) {
                color = 0xFFFF0000;
                size = 3;
            } else if (entity instanceof EntityAnimal) {
                color = 0xFF00FF00;
                size = 2;
            } else if (entity instanceof EntityPlayer) {
                color = 0xFFFFFF00;
                size = 3;
            } else {
                continue;
            }

            // A square centred on (px, py); for size 3 it spans px-1 to px+2, three pixels across.
            func_73734_a(px - size / 2, py - size / 2, px + size / 2 + 1, py + size / 2 + 1, color);
        }
    }

    private void drawPlayerMarker(int x, int y) {
        // Dibuja una cruz blanca centrada
        func_73734_a(x - 1, y - 4, x + 2, y + 5, 0xFFFFFFFF); // Vertical
        func_73734_a(x - 4, y - 1, x + 5, y + 2, 0xFFFFFFFF); // Horizontal
    }

    private void drawHollowBox(int x, int y, int w, int h, int color) {
        // Edges are drawn at x+w-1 and y+h-1 so the box covers exactly w by h pixels; the caller's
        // 2-pixel outset puts the border just outside the terrain.
        func_73730_a(x, x + w - 1, y, color);
        func_73730_a(x, x + w - 1, y + h - 1, color);
        func_73728_b(x, y, y + h - 1, color);
        func_73728_b(x + w - 1, y, y + h - 1, color);
    }

    @Override
    public boolean func_73868_f() {
        return true;
    }

    @Override
    public void func_146274_d() throws IOException {
        // Superclass handling runs first, then the wheel delta is read for the same input event.
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        // A positive delta zooms in by half a button step, e.g. 200 becomes 175.
        if (wheel > 0) {
            viewRadius = Math.max(MIN_RADIUS, viewRadius - 25);
            terrainCache = null; // Invalidar cache
        } else if (wheel < 0) {
            viewRadius = Math.min(MAX_RADIUS, viewRadius + 25);
            terrainCache = null; // Invalidar cache
        }
    }
}

package com.alnevio.mixin;

import com.alnevio.Stack67;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public class ItemStackMixin {

    /**
     * Injected at RETURN of getMaxCount: reads the count the original logic produced,
     * lets the config resolve it, and replaces the return value only when the result
     * differs.
     */
    @Inject(method = "method_7914", at = @At("RETURN"), cancellable = true, remap = false)
    private void stack67$raiseMaxCount(CallbackInfoReturnable<Integer> cir) {
        // Calls made before onInitialize keep the original result.
        if (Stack67.CONFIG == null) {
            return; // config not loaded yet
        }
        class_1799 self = (class_1799) (Object) this;
        int vanilla = cir.getReturnValueI();
        int resolved = Stack67.CONFIG.resolveFor(self, vanilla);
        // Leaving the return value untouched when unchanged keeps the original result for non-64
        // items without overrides.
        if (resolved != vanilla) {
            cir.setReturnValue(resolved);
        }
    }
}

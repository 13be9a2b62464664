package unnamed;

public abstract class AbstractViewBinder extends ViewBinderBase {
    public abstract void bind(Consumer2 consumer2);
}
